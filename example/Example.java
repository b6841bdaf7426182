/*
 * Prints each command-line argument, its MD5 digest in hex, and the result of each of three
 * KeyUtils encode-then-decode round trips, which should echo the argument.
 */
import com.fenvatra.KeyUtils;

public class Example {

	// 对每个参数打印MD5及三种加密后再解密的结果
	public static void main(String[] args) {
		for (String text : args) {
			System.out.println(text);
			System.out.println("  md5:  " + KeyUtils.bytesToHexString(KeyUtils.digest(text.getBytes())));
			System.out.println("  text: " + KeyUtils.desecbDecode(KeyUtils.desecbEncode(text)));
			System.out.println("  user: " + KeyUtils.decodeuser(KeyUtils.encodeuser(text)));
			System.out.println("  pwd:  " + KeyUtils.decodepwd(KeyUtils.encodepwd(text)));
		}
	}
}
