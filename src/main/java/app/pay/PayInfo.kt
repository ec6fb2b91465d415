package app.pay

/**
 * What PayController pays: the order id and type, the balance part (account) and 优米 part
 * (yoMoneyNot) sent to multiplepay, and the balance, total and blend option its PayDialog2 shows.
 */
class PayInfo(
        var id: String = "",
        var account: String = "0",
        var orderType: Int = 0,
        var yoMoneyNot: Int = 0,
        var balance: String = "0",
        var money: String = "0",
        var blendPay: Boolean = false)
