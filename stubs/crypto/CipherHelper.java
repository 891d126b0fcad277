/*
 * Stand-in for the app's image decryption helper. The month images stay hidden: this writes no
 * decoder and always refuses to decrypt, so FullImage takes its own failure path.
 */
package crypto;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CipherHelper {
    public static CipherHelper getInstance() {
        return new CipherHelper();
    }

    public void init(String first, String second) throws NoSuchAlgorithmException, InvalidKeySpecException {
    }

    public Bitmap decryptBitmap(InputStream input) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        input.close();
        throw new InvalidKeyException("stand-in: no decoder");
    }
}
