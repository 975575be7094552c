package cfca.mobile.scap;

import cfca.mobile.constant.CFCAPublicConstant;

import java.io.Serializable;
import java.util.Date;

/**
 * 证书接口
 */
public interface CFCACertificate extends Serializable {

    /**
     * 获取证书类型
     * @deprecated 请用getCert()
     * @return CERT_TYPE
     */
    @Deprecated
    public int getCertType();

    /**
     * 获取证书类型
     *
     * @return CERT_TYPE
     */
    public CFCAPublicConstant.CERT_TYPE getCert();

    /**
     * 获取证书密钥用法
     *
     * @return KEY_USAGE
     */
    public CFCAPublicConstant.KEY_USAGE getKeyUsage();

    /**
     * 获取证书的二进制编码
     *
     * @return 证书二进制编码
     */
    byte[] getDercode();

    /**
     * 获取证书的BASE64编码
     *
     * @return 证书的BASE64编码
     */
    public String getCertEncode();

    /**
     * 获取证书序列号
     *
     * @return 证书序列号
     */
    String getSerialNumber();

    /**
     * 获取证书有效期起始时间
     *
     * @return Date
     */
    Date getNotBefore();

    /**
     * 获取证书有效期结束时间
     *
     * @return Date
     */
    Date getNotAfter();

    /**
     * 获取证书颁发者DN,按照顺序从小到大依次排列
     *
     * @return 颁发者DN
     */
    String getIssuerDN();

    /**
     * 获取证书DN,按照顺序从小到大依次排列
     *
     * @return DN
     */
    String getSubjectDN();

    /**
     * 获取证书DN中CN值
     *
     * @return CN
     */
    String getSubjectCN();

}
