/*
 * Shows a bottom dialog where the user types a comment, posts it to the server and reports the
 * result to the caller through onMessageListener. createContentView inflates the layout, sets the
 * hint and wires the post button. show then focuses the field and forces the soft keyboard open. A
 * tap on the button checks the text and calls postComment, which shows loading and runs the
 * request through lifecycle binding, result handling and IO-thread transformers. On success it
 * builds a Comment from the reply. A failure with code 40001 opens a tip dialog instead of a
 * toast.
 */
package app.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.api.ApiClient
import app.config.showToast
import app.util2.DisplayUtils
import app.util2.Navigator
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.comment.Comment
import com.solravo.app.model.comment.CommentInfo
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

/**
 * id and type are passed unchanged to addVideoComment; a non-empty nickName turns the hint into a
 * reply prompt.
 */
class CommentInputDialog(context : BaseActivity<*>, val id: String, val type: String, val nickName: String = "") : BaseBottomDialog(context,R.style.dialog_1){
    private val hostActivity = context
    private lateinit var inputEditText: EditText
    fun getActivity(): BaseActivity<*> {
        return hostActivity;
    }
    /**
     * Defaults to NoOpMessageListener so invoking it with no listener set does nothing; needLogin
     * is true only on the tip dialog's confirm path, which passes an empty Comment.
     */
    var onMessageListener :(msg: Comment, needLogin: Boolean) -> Unit = NoOpMessageListener


    object  NoOpMessageListener : (Comment, Boolean) -> Unit{
        override fun invoke(msg: Comment, needLogin: Boolean) {
        }
    }
    /**
     * inputEditText is lateinit and assigned only in createContentView, so it must have run before
     * show reaches these lines or access throws.
     */
    override fun show() {
        super.show()
        inputEditText.isFocusableInTouchMode = true
        inputEditText.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * The parameters shadow the properties of the same names; the click handler passes those
     * properties straight through.
     */
    private fun postComment(id: String , content:String , type : String){
        // Loading is dismissed in both onFailure and onSuccess, so each outcome clears it.
        hostActivity.showLoading()
        ApiClient.getCachedService().addVideoComment(id, content, type)
            .compose(hostActivity.bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<CommentInfo>(){
                override fun onFailure(e: ApiException?) {
                    getActivity().dismissLoading()
                    // 40001: commenting is only open to VIP members
                    if (null != e && 40001 == e.code){
                        var tipDialog = TipDialog(getActivity())
                        tipDialog.setContent("评论功能暂时只对VIP开放")
                            .setCancelText("关闭")
                            .setSureText("成为VIP")
                            .setTitleText("温馨提示")
                            .setSureClickListener {
                                // Both dialogs close before the host activity finishes and the
                                // main tabs open at index 1.
                                dismiss()
                                tipDialog.dismiss()
                                onMessageListener.invoke(Comment(), true)
                                getActivity().finish()
                                Navigator.openMainTabs(getActivity(), 1)
                            }.show()
                    }else{
                        // For any other error a toast shows detailMessage, and code 40002 adds a
                        // fixed suffix to it.
                        showToast("${e?.detailMessage}${if (null !=e && 40002 == e.code)" 涉及敏感词" else ""}")
                    }
                }

                override fun onSuccess(t: CommentInfo?) {
                    getActivity().dismissLoading()
                    // Each field is copied through a safe call, so a null reply yields a Comment
                    // with null fields apart from type.
                    var msg = Comment()
                    msg.id = t?.getCommentId()
                    msg.nickName = t?.getNickName()
                    msg.isReplay =t?.getIsReplay()
                    msg.replayName = t?.getReplayName()
                    msg.time = t?.getTime()
                    msg.likeNumber = t?.getLikeNumber()
                    msg.commentContent = t?.getCommentContent()
                    msg.headUrl = t?.getHeadUrl()
                    // Only "1" maps to 1; any other value, including an empty string, maps to 2.
                    when (type) {
                        "1" -> msg.type = 1
                        else -> msg.type = 2
                    }
                    // The listener receives the comment before the dialog is dismissed.
                    onMessageListener.invoke(msg, false)
                    dismiss()
                }

            })

    }


    override fun createContentView(): View {
        val mInflater = LayoutInflater.from(hostActivity)
        val rootView = mInflater.inflate(R.layout.dialog_input_comment, null, false)
        inputEditText = rootView.findViewById(R.id.inputEt)
        // The cast requires the layout to give inputEt a GradientDrawable background; any other
        // background throws ClassCastException.
        val drawable = inputEditText.background as GradientDrawable
        drawable.cornerRadius = DisplayUtils.dpToPx(16f).toFloat()
        if(nickName.isEmpty()) {
            inputEditText.hint = "说点什么吧～"
        }else{
            inputEditText.hint = "回复 @$nickName"
        }

        var tv : TextView = rootView.findViewById(R.id.postMsg)
        val tn = tv.background as GradientDrawable
        tn.cornerRadius = DisplayUtils.dpToPx(16f).toFloat()
        tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v : View ) {
                var msg = inputEditText.text.toString()
                // isNotBlank rejects whitespace-only text such as "   ", which shows the
                // empty-input toast; accepted text is posted untrimmed.
                if(msg.isNotBlank()){
                    postComment(id, msg, type)
                }else{
                    showToast("输入内容不能为空")
                }


            }


        })
        // Anchors the dialog to the bottom at full width and lets a tap outside close it.
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)
        setHeightRatio(-1.0)
        setCanceledOnTouchOutside(true)
        return rootView
    }
}
