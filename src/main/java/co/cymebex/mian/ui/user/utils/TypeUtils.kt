/*
 * Holds integer mode codes for the account screens. All but the last form a chain that starts at
 * 100, with each constant one more than the one before it, so the chain ends at 111.
 */
package co.cymebex.mian.ui.user.utils

class TypeUtils {
    companion object {
        const val REGISTER=100//注册
        const val FORGETPASSWORD=REGISTER+1//忘记密码
        const val BINDPHONE=FORGETPASSWORD+1//绑定手机号
        const val UPDATA_PASSWORD=BINDPHONE+1 //修改登录密码
        const val ID_UPDATA_PASSWORD=UPDATA_PASSWORD+1//验证身份开始修改登陆密码
        const val UPDATA_PAY_PASSWORD=ID_UPDATA_PASSWORD+1//修改支付密码
        const val SET_PAY_PASSWORD=UPDATA_PAY_PASSWORD+1//设置支付密码
        const val ID_PAY_PASSWORD=SET_PAY_PASSWORD+1//验证身份开始修改支付密码
        const val CHANGE_PHONE=ID_PAY_PASSWORD+1//修改绑定手机号：验证身份
        const val NEW_PHONE=CHANGE_PHONE+1//验证身份后进入:输入新手机号的页面
        const val ID_PHONE=NEW_PHONE+1//发送验证身份验证码的页面
        const val PAY_PHONE=ID_PHONE+1//验证身份后进入发送验证码的页面
        /**
         * This code is fixed outside the 100–111 chain, so adding a constant to the chain shifts
         * every later code but never this one.
         */
        const val IDCARD_UPDATA_PASSWORD=6150  //验证身份开始修改登陆密码


    }
}
