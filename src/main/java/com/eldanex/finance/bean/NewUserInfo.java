package com.eldanex.finance.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 新数据库用户信息表
 */
public class NewUserInfo extends LitePalSupport {

    /**
     * 登录的类型
     * -1 手机登录
     * 0 微信登录
     * 1 QQ登录
     * 2 微博登录
     */
    public String loginType;

    //用户id
    public String ggId = "";

    //授权id
    public String authtoken = "";

    //类型A 管理员,B 律师,C 咨询师,D 用户--暂时不用了
    public String userRole;

    //光光授权id -> 光光房间登录令牌
    public String guagua_authtoken = "";

    //用户昵称
    public String nickname = "";

    //用户头像地址
    public String face = "";

    //第三方登录信息
    public String meck = "";

    //第三方用户信息
    public String openid = "";

    //第三方登录获取到的手机号
    public String phone = "";

    //第三方登录获取到的手机号
    public String realPhone = "";
    //上次手机登陆成功的时间
    public String loginDatetime = "0";

    //0:已绑定手机,1:未绑定手机
    public String bindPhone = "0";

    //0:已创建密码,1:未创建密码
    public String bindPassword = "0";

    //0:不展示用户提升安全等级的提示,1:展示用户提升安全等级的提示
    public String showBind = "0";
}
