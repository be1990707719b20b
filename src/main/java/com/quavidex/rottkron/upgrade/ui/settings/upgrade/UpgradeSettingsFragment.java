/*
 * Drives the start of a firmware upgrade. It takes a device and an OTA path from the navigation
 * arguments and asks ConnectionViewModel to connect. It then downloads the file over HTTP into the
 * external cache as OTA.bin and hands its file URI to UpgradeSettingsViewModel.startUpgrade. The
 * network request runs on the io scheduler, the file is saved on the computation scheduler, and
 * the callbacks run on the main thread. A loading dialog covers the download and is dismissed on
 * error or completion. After starting the upgrade the fragment navigates to the progress screen.
 * Both view models are scoped to the activity, so later screens in the flow share them.
 */
package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.main.fragment.BaseFragment;
import com.quavidex.rottkron.databinding.FragmentUpgradeSettingsBinding;
import com.quavidex.rottkron.http.HttpReqManager;
import com.quavidex.rottkron.http.HttpUrls;
import com.quavidex.rottkron.upgrade.repository.connection.Device;
import com.quavidex.rottkron.upgrade.ui.LoadingDialog;
import com.quavidex.rottkron.upgrade.ui.Navigator;
import com.quavidex.rottkron.upgrade.ui.connection.ConnectionViewModel;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * US: Upgrade Settings Fragment
 * PS：A Fragment that downloads the firmware binary file and starts the upgrade with it.
 */
@AndroidEntryPoint
public class UpgradeSettingsFragment extends BaseFragment<FragmentUpgradeSettingsBinding> {

    /**
     * Activity-scoped, so the result screens reach this same instance and its repository.
     */
    private UpgradeSettingsViewModel viewModel;
    private ConnectionViewModel connectionViewModel;
    /**
     * Replaced by a new dialog on each download call; the callbacks dismiss whichever dialog was
     * created last.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected FragmentUpgradeSettingsBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUpgradeSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        initViewModel();
        // Without arguments, both the device and the path become null and are passed on unchanged.
        Device device = getArguments() == null ? null : UpgradeSettingsFragmentArgs.fromBundle(getArguments()).getDevice();
        String otaFilePath = getArguments() != null ? UpgradeSettingsFragmentArgs.fromBundle(getArguments()).getUrl() : null;
        // The connection request is made before the download starts, and nothing here waits for it
        // to finish.
        connectionViewModel.connect(requireActivity(), device);

        //开始下载ota文件
        download(otaFilePath,"OTA.bin");
    }

    /**
     * Must run first in initAllMembersData, because connect and download both use these fields.
     */
    protected void initViewModel() {
        connectionViewModel = new ViewModelProvider(requireActivity()).get(ConnectionViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(UpgradeSettingsViewModel.class);
    }

    private void onFileSelectionResult(Uri uri) {
    }

    /**
     * The request URL is DOWNLOAD_URL_OTA followed directly by the path with no separator added;
     * for example, a path of fw/a.bin is appended as is to the base.
     */
    public void download(String otaFilePath,String filename) {

        loadingDialog = new LoadingDialog();
        loadingDialog.showDialog(getChildFragmentManager());
        // The map step runs on the computation scheduler, because the last observeOn before it
        // decides its thread.
        HttpReqManager.getInstance().createOtaService()
                .downloadFile(HttpUrls.DOWNLOAD_URL_OTA+otaFilePath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(responseBody -> {
                    // Try-with-resources closes the response body once saveFile returns or throws.
                    try (ResponseBody body = responseBody) {
                        return saveFile(body.byteStream(), filename);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // The repository's default size is used for each payload sent to the
                        // device.
                        int chunkSize = viewModel.getChunkSize();
                        // This starts the upgrade with connect true, version check false, verify
                        // false and resume-on-fail true. The fragment then navigates straight away
                        // without waiting for any upgrade progress.
                        viewModel.startUpgrade(getContext(), Uri.fromFile(file), true, false, false, true, chunkSize);
                        Navigator.navigateFromUpgradeSettingsToUpgradeProgress(binding.getRoot());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on a network failure or on the RuntimeException from saveFile;
                        // no upgrade starts. dismissAllowingStateLoss avoids the state-loss
                        // exception if the fragment's state is already saved.
                        loadingDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is dismissed here rather than in onNext.
                        loadingDialog.dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Copies the stream into the external cache directory under the given name, overwriting any
     * earlier file of that name, and returns that file.
     */
    public File saveFile(InputStream in,String filename) {
        byte[] data = new byte[2048];
        int count = -1;
        String root = requireContext().getExternalCacheDir().getAbsolutePath();
        File file = new File(root, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Only count bytes are written each pass, because a read may fill less than the
            // buffer; a 5000-byte stream is written as 2048, 2048 and then 904 bytes.
            while ((count = in.read(data)) != -1) {
                fos.write(data, 0, count);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // a partially written file must not be used for the upgrade
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            file.delete();
            // The exception is wrapped because the map lambda cannot throw a checked exception,
            // and it reaches the observer's onError.
            throw new RuntimeException(e);
        }
        return file;
    }
}
