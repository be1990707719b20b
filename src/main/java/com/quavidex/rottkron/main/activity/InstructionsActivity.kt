/*
 * Shows a help PDF that is downloaded from the url_help string into internal storage as temp.pdf.
 * On creation the download starts, and a copy already saved by an earlier run is rendered at once
 * if it exists. When the download finishes, the new file is rendered again from the first page
 * with vertical paging. The subscription is kept in a field so onDestroy can dispose it.
 */
package com.quavidex.rottkron.main.activity

import android.os.Bundle
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityInstructionsBinding
import com.quavidex.rottkron.http.HttpReqManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class InstructionsActivity : BaseActivity<ActivityInstructionsBinding>() {

    /**
     * One fixed name is used both for writing the download and for checking for a saved copy, so
     * each download overwrites the previous one.
     */
    private val TEMP_PDF: String = "temp.pdf"
    private var downloading: Disposable? = null

    override fun getViewBinding(): ActivityInstructionsBinding {
        return ActivityInstructionsBinding.inflate(layoutInflater)
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.btnLeft.setOnClickListener { finish() }

        // The download runs asynchronously, so the existence check below finds only a file saved
        // earlier, not this download's result.
        download(getString(R.string.url_help), TEMP_PDF)
        val filesDirPath = filesDir.absolutePath
        val pdfFile = File(filesDirPath, TEMP_PDF)
        if (pdfFile.exists())
            binding.webview.fromFile(pdfFile)
                .swipeHorizontal(false)
                .defaultPage(0)
                .load()
    }


    private fun download(url: String, name: String) {
        val observable = HttpReqManager.getInstance().createOtaService().downloadFile(url)
        // The observeOn closest to map wins, so the file writing runs on the computation
        // scheduler. use closes the response body once saveFile returns or throws.
        observable.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map<File> { responseBody ->
                responseBody.use { saveFile(it.byteStream(), name) }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<File> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so onDestroy can cancel a download that is still in progress.
                    downloading = d
                }

                override fun onNext(file: File) {
                    binding.webview.fromFile(file)
                        .swipeHorizontal(false)
                        .defaultPage(0)
                        .load()
                }

                // Errors, including the IOException rethrown by saveFile, are ignored, and any
                // earlier copy that was loaded stays on screen.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            })
    }


    /**
     * 将输入流写入文件
     *
     * @param inputStream
     * @param fileName
     */
    private fun saveFile(inputStream: InputStream, fileName: String): File {
        // Copies in 2048-byte chunks. Each read's count is written exactly, so a short final chunk
        // is not padded, and -1 marks the end of the stream.
        val buffer = ByteArray(2048)
        var fos: FileOutputStream? = null
        val filesDirPath = filesDir.absolutePath
        val file = File(filesDirPath, fileName)
        try {
            fos = FileOutputStream(file)
            while (true) {
                val count: Int = inputStream.read(buffer)
                if (count == -1) {
                    break
                }
                fos.write(buffer, 0, count)
            }
            fos.flush()
            fos.close()
            return file
        } catch (e: IOException) {
            // A partial copy is neither shown nor kept; the error goes to onError.
            fos?.close()
            file.delete()
            throw e
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposal onNext no longer runs, so a late download does not load into the
        // destroyed view.
        downloading?.dispose()
    }
}
