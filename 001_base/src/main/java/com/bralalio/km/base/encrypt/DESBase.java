package com.bralalio.km.base.encrypt;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * <p>通用加解密包下的DES加解密基类</p>
 */
public class DESBase {
    /**
     * The key and algorithm name are set by the constructor; each encode and decode call reads
     * them when it initialises its own cipher.
     */
    private SecretKey deskey = null;

    private String Algorithm = "";

    /**
     * 构造器：使用DES算法并生成密钥，同一实例才能解密自己加密的数据
     */
    public DESBase(){
        Algorithm = "DES";
        try{
            deskey = KeyGenerator.getInstance(Algorithm).generateKey();
        }catch(NoSuchAlgorithmException e){
            System.out.println("生成密钥失败:" + e.getMessage());
        }
    }
    
    /**
     * 加密字符串
     * @param msgstr 要加密的字符串
     * @return 加密后的二进制数组
     * @throws Exception
     */
    public byte[] encode(String msgstr) throws Exception{
        //实例化密码器
        Cipher cipher = Cipher.getInstance(Algorithm);
        //以加密模式初始化密码器
        cipher.init(Cipher.ENCRYPT_MODE,deskey);
        //进行加密处理，参数为需要加密的二进制数组
        return cipher.doFinal(msgstr.getBytes());
    }

    /**
     * 解密经过加密的二进制数组
     * @param cipherByte 已加密的二进制数组
     * @return 解密后的二进制数组
     * @throws Exception
     */
    public byte[] decode(byte[] cipherByte) throws Exception{
        // A fresh Cipher per call means no cipher state carries over between calls.
        Cipher cipher = Cipher.getInstance(Algorithm);
        cipher.init(Cipher.DECRYPT_MODE,deskey);
        return cipher.doFinal(cipherByte);
    }

    /**
     * 将二进制数组转为十六进制字符串格式(DE:F5:90:0B)
     * @param b 二进制数组
     * @return 十六进制字符串
     */
    public String byte2hex(byte[] b){
        String hs="";
        String stmp="";
        for(int n=0;n<b.length;n++){
            // Masking with 0xFF stops sign extension, so byte -34 gives "de" instead of
            // "ffffffde".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            // Single digits get a leading zero, so 0x0B becomes "0B" and every byte takes two
            // characters.
            if(stmp.length()==1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
            // A colon goes only between bytes, so there is no trailing colon and an empty array
            // gives "".
            if(n<b.length-1)  hs=hs+":";
        }
        return hs.toUpperCase();
    }

    /**
     * 测试函数
     */
    public static void main(String[] args){
        DESBase desbase = new DESBase();
        String src = "demo1234567";
        try{
            byte[] cipherByte = desbase.encode(src);
            System.out.println("加密前的字符串：" + src);
            System.out.println("加密后的二进串:" +desbase.byte2hex(cipherByte));
            byte[] clearByte = desbase.decode(cipherByte);
            System.out.println("解密后的二进串:" +desbase.byte2hex(clearByte));
            System.out.println("解密后的字符窜:"+(new String(clearByte)));
            if(src.equals(new String(clearByte)))
                System.out.println("加/解密后的字符串相同!");
            else
                System.out.println("加/解密后的字符串不同!");
        }catch(Exception e){
            System.out.println("加/解密失败:" + e.getMessage());
        }

    }
}
