/*
 * Shows the shop links and QR codes for contacting the seller, and can save a QR code image to the
 * gallery. Tapping a shop link opens the URL part of its text with ACTION_VIEW. Tapping the WeChat
 * text or a QR image shows a CustomAlertDialog, and only confirming it leads on. Confirming
 * requests the storage permissions, decodes the mipmap resource into a Bitmap and saves it as a
 * JPEG. The save path branches on SDK level: before Android 10 the file goes to the app-specific
 * DCIM folder and is then inserted and scanned into the gallery. From Android 10 the file is
 * written the same way and then copied into a MediaStore DCIM entry, and each outcome is shown
 * with showToastDialog.
 */
package com.quavidex.rottkron.main.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityContactUsBinding
import com.quavidex.rottkron.main.dialog.CustomAlertDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {

    override fun getViewBinding(): ActivityContactUsBinding {
        return ActivityContactUsBinding.inflate(layoutInflater)
    }

    /**
     * Sets the title bar first, then wires the click listeners that rely on it, then calls initVM.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }

        binding.tvTmall.setOnClickListener {
            val url = binding.tvTmall.text.toString()
            val httpUrl = url.substring(url.indexOf("http"))
            Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl)).apply {
                startActivity(this)
            }
        }

        binding.tvJingdong.setOnClickListener {
            val url = binding.tvJingdong.text.toString()
            // Same extraction as the other shop link, applied to this view's own text.
            val httpUrl = url.substring(url.indexOf("http"))
            Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl)).apply {
                startActivity(this)
            }
        }

        binding.tvWechatOfficialAccounts.setOnClickListener {
            val dialog = CustomAlertDialog()
            // The dialog only stores this callback, so nothing is requested or saved unless the
            // user confirms. The name becomes the file name, so "WECHAT" is saved as WECHAT.jpeg.
            dialog.confirmListener = { checkPermissions(R.mipmap.wechat_logo, "WECHAT") }
            dialog.showDialog(supportFragmentManager)
        }

        binding.ivTianmaoQrCode.setOnClickListener {
            val dialog = CustomAlertDialog()
            dialog.confirmListener = { checkPermissions(R.mipmap.tiaomao_download, "TIANMAO") }
            dialog.showDialog(supportFragmentManager)
        }


        binding.ivJingdongQrCode.setOnClickListener {
            val dialog = CustomAlertDialog()
            dialog.confirmListener = { checkPermissions(R.mipmap.jingdong_download, "JINGDONG") }
            dialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * RxPermissions emits one Boolean that is true only when every requested permission is
     * granted. It is observed on the main thread so either toast dialog can be shown directly.
     */
    private fun checkPermissions(qrCode: Int, name: String) {
        val rxPermissions = RxPermissions(this)
        val permissionManifest =
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        // Request the storage permissions needed to save the image
        rxPermissions.request(*permissionManifest).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it)
                    saveQrCode(qrCode, name)
                else
                    showToastDialog(getString(R.string.save_error_tip))
            }
    }

    private fun saveQrCode(qrCode: Int, name: String) {
        // Turns the mipmap id into a Bitmap, which saveBitmap writes under the given name.
        saveBitmap(BitmapFactory.decodeResource(this.resources, qrCode), name)
    }


    private fun saveBitmap(bitmap: Bitmap, fileName: String) {
        var file: File
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws. The Android 10+ branch writes to this path, while the older branch rebuilds the
        // same path.
        file = File(getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath!!, fileName + ".jpeg")

        try {
            // Below Android 10, the JPEG is written at quality 100 to the app folder. insertImage
            // then copies it into the gallery, and scanFile with an empty callback asks the media
            // scanner to index the file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val dcimDirPath = getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath
                val imagePath = "$dcimDirPath/$fileName.jpeg"
                file = File(imagePath)
                val fos = FileOutputStream(file)
                val bufferedOut = BufferedOutputStream(fos)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOut)
                bufferedOut.close()
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    file.absolutePath,
                    "$fileName.jpeg",
                    null
                )
                MediaScannerConnection.scanFile(
                    applicationContext, arrayOf(file.absolutePath), arrayOf("image/jpeg")
                ) { path1, uri -> }
            } else {
                // On Android 10 and later, the bitmap is first written to the app-specific file,
                // then recycled in this branch only. Its bytes are then copied into a new
                // MediaStore row whose RELATIVE_PATH places it in the shared DCIM folder.
                try {
                    val fos = FileOutputStream(file)
                    val bufferedOut = BufferedOutputStream(fos)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOut)
                    bufferedOut.close()
                    if (!bitmap.isRecycled) { //回收bitmap空间
                        bitmap.recycle() //回收bitmap空间
                    }
                } catch (e: FileNotFoundException) {
                    // If the file cannot be opened, the error toast is shown and the method
                    // returns before any MediaStore insert or success toast.
                    showToastDialog(getString(R.string.save_error_tip))
                    return
                }
                try {
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.jpeg")
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM
                    )
                    // When insert returns null, the method returns without showing any toast.
                    val uri =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            ?: return
                    try {
                        val out = contentResolver.openOutputStream(uri)
                        val inputStream: InputStream = FileInputStream(file)
                        // FileUtils.copy needs API 29, which this branch guarantees. An
                        // IOException here is only printed, so the success toast below still
                        // appears.
                        FileUtils.copy(inputStream, out!!)
                        inputStream.close()
                        out.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } catch (e: FileNotFoundException) {
                    return
                }
            }
            // Reached only when the outer try completes. An outer FileNotFoundException or
            // IOException shows the error toast instead.
            showToastDialog(getString(R.string.save_success))
        } catch (e: IOException) {
            showToastDialog(getString(R.string.save_error_tip))
        }

    }

    private fun initUI() {
        // Gives the shared title bar its back icon and the contact screen title.
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.text = getString(R.string.contact_us)
    }


    private fun initVM() {

    }
}
