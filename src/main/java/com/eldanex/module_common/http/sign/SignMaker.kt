/*
 * Builds request signatures for HTTP calls in two ways: a SHA-512 hex digest over a secret
 * password followed by the sorted, URL-encoded and lowercased parameters, and RSA signing and
 * checking with Base64 keys. createSign passes the map through getString and then SHA512, which
 * hands off to SHA. sign and doCheck both use SIGN_ALGORITHMS, so a signature made by one can be
 * checked by the other with the matching key pair. The object keeps no mutable state.
 */
package com.eldanex.module_common.http.sign

import com.eldanex.lib_base.log.LogUtils
import com.eldanex.module_common.http.sign.Base64Util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Locale

/**
 * 描述: 签名
 */
object SignMaker {

    /**
     * Shared by sign and doCheck, so changing it changes both sides at once.
     */
    const val SIGN_ALGORITHMS = "SHA1WithRSA"
    private val signPassword = "SIGN_PASSWORD_PLACEHOLDER"
    private val newSignPassword = "NEW_SIGN_PASSWORD_PLACEHOLDER"

    /**
     * Returns the digest as lowercase hex with two characters per byte. Returns null for empty
     * text or an algorithm name that MessageDigest does not know. Kotlin's toByteArray uses UTF-8
     * here.
     */
    private fun SHA(strText: String, strType: String): String? {
        // 返回值
        var strResult: String? = null
        // 是否是有效字符串
        if (strText != null && strText.length > 0) {
            try {
                // SHA 加密开始
                // 创建加密对象 并傳入加密類型
                val messageDigest = MessageDigest.getInstance(strType)
                // 传入要加密的字符串
                messageDigest.update(strText.toByteArray())
                // 得到 byte 類型结果
                val byteBuffer = messageDigest.digest()

                // 將 byte 轉換爲 string
                val strHexString = StringBuffer()
                // 遍歷 byte buffer
                byteBuffer.forEach {
                    // The 0xff mask stops sign extension, so byte -1 gives "ff" and not
                    // "ffffffff".
                    val hex: String = Integer.toHexString(0xff and it.toInt())
                    // Pads single digits, so byte 0x0A becomes "0a" and every byte takes two
                    // characters.
                    if (hex.length == 1) {
                        strHexString.append('0')
                    }
                    strHexString.append(hex)
                }
                // 得到返回結果
                strResult = strHexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

        }
        return strResult
    }

    private fun SHA256(strText: String): String? {
        return SHA(strText, "SHA-256")
    }

    private fun SHA512(strText: String): String? {
        return SHA(strText, "SHA-512")
    }

    /**
     * Keys are sorted in natural String order and joined as key=value with "&"; a null value gives
     * an empty value. The whole string is then URL-encoded, so {b=2, a=null} becomes "a=&b=2" and
     * then "a%3D%26b%3D2".
     */
    private fun getString(map: Map<String, Any?>): String {
        // 对key键值按字典升序排序
        val array = map.keys.toTypedArray()
        Arrays.sort(array)
        val sb = StringBuffer()
        var index = 0
        array.forEach {
            // Only the first key has no "&" before it; index goes up on every key.
            if (index++ == 0) {
            } else {
                sb.append("&")
            }
            sb.append(it)
            sb.append("=")
            sb.append(map[it]?.toString() ?: "")
        }
        var signStr = sb.toString()
        try {
            signStr = URLEncoder.encode(signStr, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return signStr;
    }

    /**
     * SHA-512签名
     *
     * @param nvps  加签参数
     * @param password  签名密码
     * @return
     */
    fun createSign(nvps: Map<String, Any?>, password: String = signPassword): String? {
        // Lowercasing runs after URL encoding, so the escapes change case too: {"B":"X"} gives
        // "B%3DX" and then "b%3dx". The password is prefixed unchanged.
        return SHA512(password + (getString(nvps).lowercase(Locale.ROOT)))
    }


    /**
     * Decodes the Base64 X.509 public key and checks the Base64 signature against the UTF-8 bytes
     * of content. Any exception, such as a bad key or bad Base64, is printed and returns false.
     */
    fun doCheck(content: String, sign: String?, publicKey: String?): Boolean {
        try {
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val encodedKey: ByteArray = Base64Util.decode(publicKey)
            val pubKey: PublicKey =
                keyFactory.generatePublic(X509EncodedKeySpec(encodedKey))
            val signature: java.security.Signature =
                java.security.Signature.getInstance(SIGN_ALGORITHMS)
            signature.initVerify(pubKey)
            signature.update(content.toByteArray(Charset.forName("utf-8")))
            LogUtils.logInfoTagged("Result", "content :   $content")
            LogUtils.logInfoTagged("Result", "sign:   $sign")
            val bverify: Boolean = signature.verify(Base64Util.decode(sign))
            LogUtils.logInfoTagged("Result", "bverify = $bverify")
            return bverify
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取签名
     *
     * @param content
     * @param privateKey
     * @return
     */
    fun sign(content: String, privateKey: String?): String? {
        // Decodes a Base64 PKCS#8 private key, signs the UTF-8 bytes of content and returns the
        // signature in Base64, or null if any step throws.
        try {
            // base64编码的私钥
            val priPKCS8: PKCS8EncodedKeySpec = PKCS8EncodedKeySpec(
                Base64Util.decode(privateKey)
            )
            val keyf: KeyFactory = KeyFactory.getInstance("RSA")
            // 根据给定规格生成私钥
            val priKey: PrivateKey = keyf.generatePrivate(priPKCS8)
            val signature = java.security.Signature
                .getInstance(SIGN_ALGORITHMS)
            signature.initSign(priKey)
            // 签名数据
            signature.update(content.toByteArray(Charset.forName("UTF-8")))
            return Base64Util.encode(signature.sign())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getPaySecretKey(): String {
        return "PAY_SECRET_KEY_PLACEHOLDER"
    }

}
