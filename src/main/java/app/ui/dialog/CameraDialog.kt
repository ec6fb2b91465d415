/*
 * Presents a bottom sheet with camera, album and cancel buttons, holding an optional
 * filePathCallback that expects an array of picked Uris. The camera and album buttons hand off to
 * ImageUtils with the activity and close the sheet without touching the callback. Cancel and back
 * each answer the callback with null and then clear it.
 */
package app.ui.dialog

import android.app.Activity
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback

import com.solravo.app.R

import app.util2.ImageUtils

/**
 * @Description: 这是一个拍照选择器
 */
class CameraDialog(val activity: Activity, var filePathCallback: ValueCallback<Array<Uri>>? = null
) : BaseBottomDialog(activity) {
    override fun createContentView(): View {
        val cameraDialogBinding = LayoutInflater.from(context).inflate(R.layout.dialog_camera, null, false)
        val cameraButton = cameraDialogBinding.findViewById<android.widget.Button>(R.id.camera)
        cameraButton.setOnClickListener {
            ImageUtils.startCamera(activity,false)
            dismiss()
        }

        val pickImage = cameraDialogBinding.findViewById<android.widget.Button>(R.id.album)
        pickImage.setOnClickListener {
            ImageUtils.pickImageFromGallery(activity)
            dismiss()
        }

        val cameraCancel = cameraDialogBinding.findViewById<android.widget.Button>(R.id.cancel)
        cameraCancel.setOnClickListener {
                    // The callback is set to null after answering, so a later back press finds
                    // nothing to answer and it is answered at most once.
                    if (filePathCallback != null) {
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
            }
                    dismiss()
        }

        // Outside taps are disabled so the sheet cannot close without going through cancel or
        // back, which answer the callback.
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)

        return cameraDialogBinding
        }

    /**
     * Answers null before super closes the sheet; if cancel already ran, the field is null and the
     * ?. call skips it.
     */
    override fun onBackPressed() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        super.onBackPressed()
    }
    }
