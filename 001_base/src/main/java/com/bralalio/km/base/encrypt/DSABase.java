/*
 * Generates a 2048-bit DSA key pair when constructed and keeps both keys on the instance. signed
 * hashes a string's bytes with SHA-256 and signs them with the private key, and checked verifies a
 * signature over the same string with the public key. The keys are private with no accessors, so a
 * signature can only be checked by the instance that made it. If key generation fails, the
 * constructor only prints a message and the keys stay null. byte2hex renders any byte array as
 * colon-separated uppercase hex, and main runs the sign-then-verify order.
 */
package com.bralalio.km.base.encrypt;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;

/**
 * <p>通用加解密包下的DSA数字加密签名基类</p>
 */
public class DSABase {
     /**
      * Both keys are assigned together by generatekey and are left null when generation fails.
      */
     private PublicKey pubkey = null;
     private PrivateKey prikey = null;

     /**
      * 构造器
      */
     public DSABase(){
    	 // Uses the unseeded variant, so each instance gets fresh random keys; success or failure
    	 // is printed, never thrown.
    	 if(!generatekey())
    		 System.out.println("生成密钥对失败!");
    	 else
    		 System.out.println("生成密钥对成功!");
     }

     /**
      * 生成数字签名
      * @param disignstr 需要数字签名的字符串
      * @return 生成的数字签名
      * @throws Exception
      */
     public byte[] signed(String disignstr) throws Exception{
         // Must name the same algorithm as checked, which verifies what this method produces.
         Signature signet = Signature.getInstance("SHA256withDSA");
         signet.initSign(prikey);
         // getBytes uses the platform default charset, and checked encodes the same way, so the
         // bytes match within one JVM.
         signet.update(disignstr.getBytes());
         return signet.sign();
    }

     /**
      * 效验数字签名是否匹配
      * @param disignstr 数字签名的字符串
      * @param signedstr 已生成的数字签名
      * @return 一致返回true,否则false
      * @throws Exception
      */
     public boolean checked(String disignstr,byte [] signedstr) throws Exception{
         Signature signetcheck = Signature.getInstance("SHA256withDSA");
         signetcheck.initVerify(pubkey);
         signetcheck.update(disignstr.getBytes());
         // verify gives false for a signature that does not match; a malformed signature can raise
         // SignatureException instead.
         if(signetcheck.verify(signedstr))
             return true;
         else
             return false;
    }

    /**
     * 生成公私钥
     * @return 成功返回true,否则false
     */
      private boolean generatekey(){
         try{
               // genKeyPair and generateKeyPair return the same kind of fresh key pair.
               KeyPairGenerator keygen=KeyPairGenerator.getInstance("DSA");
               // 2048-bit keys, signed with SHA-256: SHA-1 is too short for keys of this size.
               keygen.initialize(2048);
               KeyPair keys=keygen.genKeyPair();
               pubkey =keys.getPublic();
               prikey=keys.getPrivate();
               return true;
          }catch(Exception e){
              System.out.println("生成密钥对失败:" + e.getMessage());
              return false;
         }
    }

    /**
     * 根据用户的随机字符串生成公私钥
     * @param seedstr 用户的随机字符串
     * @return 成功返回true,否则false
     */
   private boolean generatekey(String seedstr){
          try{
              KeyPairGenerator keygen= KeyPairGenerator.getInstance("DSA");
              SecureRandom secrand=new SecureRandom();
              // The seed string's bytes go into this generator before key generation.
              secrand.setSeed(seedstr.getBytes());
              //初始化密钥生成器
              keygen.initialize(2048,secrand);
              KeyPair keys=keygen.generateKeyPair();
              pubkey =keys.getPublic();
              prikey=keys.getPrivate();
              return true;
          }catch(Exception e){
              System.out.println("生成密钥对失败:" + e.getMessage());
              return false;
         }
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
             // Masking with 0XFF maps a negative byte into 0..255, so -34 becomes "de" rather than
             // "ffffffde".
             stmp = (Integer.toHexString(b[n] & 0XFF));
             // A single digit is zero-padded, so 11 gives "b" and then "0b", keeping every byte
             // two characters wide.
             if(stmp.length()==1)
                 hs = hs + "0" + stmp;
             else
                 hs = hs + stmp;
             // Colons go only between bytes: {0xDE, 0x0B} gives "DE:0B", and an empty array gives
             // "".
             if(n<b.length-1)  hs=hs+":";
         }
         return hs.toUpperCase();
     }

     /**
      * 测试函数
      */
     public static void main(String[] args) throws Exception{
        DSABase dsabase = new DSABase();
        //原始字符串
        String src="demo1234567";
        //签名
        byte[] signed=dsabase.signed(src);
        System.out.println("signed(签名内容)="+dsabase.byte2hex(signed));
        //验证
        if(dsabase.checked(src,signed))
            System.out.println("签名正确!");
     }
}
