/*
 * AES string encryption to and from files. Encrypt and Decrypt build a fresh SecretKeySpec from
 * the key padded to 16 characters and run a single doFinal with the ECB/PKCS5Padding
 * transformation. Save writes the ciphertext through Methods.ByteArrayToFile, and Get reads the
 * bytes back with Methods.FileToByteArray and decrypts them. Text is encoded as UTF-8 on both
 * sides.
 */
package ir.dalvovel.androidsse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecrypt
{
    /**
     * transformation is built from algorithm when the instance is created, so changing algorithm
     * later does not change it.
     */
    public String algorithm="AES",charset = "UTF-8",transformation = algorithm+"/ECB/PKCS5Padding",key = "SSE";
    public EncryptDecrypt(String key ){  setKey( key ); }
    public String Key(){ return key;}
    public final void setKey(String key ){ this.key = key; }
    /**
     * Returns "" when the file yields no bytes or decryption throws for any reason, e.g. a wrong
     * key, so an empty result cannot be told apart from an empty stored text.
     */
    public String Get(String file ){byte[] data = Methods.FileToByteArray( file );
                                          String res = "";
                                          if( data != null )
                                                try{    res = Decrypt( data ); }catch( Exception ex ){ res ="";} return res;}
    /**
     * Returns whatever Methods.ByteArrayToFile returns on success, or the message of the checked
     * exception raised by Encrypt.
     */
    public String Save(String data,String file){ String res ;
                                                     try{       res = Methods.ByteArrayToFile( file, Encrypt(data) );}
                                                     catch( NoSuchAlgorithmException e ){   res = e.getMessage(); }
                                                     catch( NoSuchPaddingException e ){ res = e.getMessage();  }
                                                     catch( InvalidKeyException e ){    res = e.getMessage();  }
                                                     catch( InvalidParameterSpecException e ){   res = e.getMessage(); }
                                                     catch( IllegalBlockSizeException e ){ res = e.getMessage();}
                                                     catch( BadPaddingException e ){    res = e.getMessage();  }
                                                     catch( UnsupportedEncodingException e ){    res = e.getMessage();  } return  res;}
    public byte[] Encrypt(String text) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException
    {
        // Padding, block-size and encoding failures are caught here and leave res null; key and
        // algorithm errors still propagate to the caller.
        byte[] res = null;
        try
        {
            SecretKey secret = createSecretKey();
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            res = cipher.doFinal(text.getBytes(charset) );
        }
        catch (BadPaddingException e) {  }
        catch (IllegalBlockSizeException e) {  }
        catch (UnsupportedEncodingException e) {  }

        return res;
    }
    public String Decrypt(byte[] byteStr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidParameterSpecException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        String res = "";
        SecretKey secret = createSecretKey();
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, secret);
        res = new String( cipher.doFinal( byteStr), charset);
        return res;
    }
    /**
     * The key bytes come from String.getBytes() with the platform default charset; an ASCII key
     * yields 16 bytes and therefore AES-128.
     */
    public final SecretKey createSecretKey(  ){     return new SecretKeySpec(buildKeyString().getBytes(), algorithm  ); }
    // Key padded with '0' and cut to 16 characters (AES-128)
    public final String buildKeyString( ){ return  (Key()+ Methods.Replicate("0",16)).substring(0,16); }
}
