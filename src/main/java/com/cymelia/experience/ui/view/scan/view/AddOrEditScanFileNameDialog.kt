/*
 * Collects a scan file name in a dialog and hands it to a ScanJobViewModel shared with the hosting
 * activity. initViews binds the inflated layout and pre-fills the text field from mFileName. The
 * OK button writes the entered text back to mFileName and dismisses, while Cancel dismisses
 * without touching it.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.DialogScanJobFileNameInputBinding
import com.cymelia.experience.ui.view.BaseDialogFragment
import com.cymelia.experience.ui.view.scan.view_model.ScanJobViewModel

class AddOrEditScanFileNameDialog : BaseDialogFragment(){
    lateinit var binding: DialogScanJobFileNameInputBinding
    /**
     * Scoped to the activity, so other screens of that activity observe the same mFileName this
     * dialog reads and writes.
     */
    private val sharedViewModel: ScanJobViewModel by activityViewModels()

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_scan_job_file_name_input,root)
    }

    override fun getStyle(): Int {
        return STYLE_NORMAL
    }

    override fun getTitle(): String {
        return getString(R.string.SDE_FILE_NAME)
    }

    override fun getPositiveButton(): String {
        return getString(R.string.SDE_OK)
    }

    override fun onPositiveButtonClick(view: View) {
        val fileNameTextInput=binding.addressInputEt.text

        // Only zero-length text is rejected, and the dialog then stays open showing the error; a
        // name made only of spaces is accepted.
        if(fileNameTextInput.isNullOrEmpty()){
            binding.inputLayoutTil.error=getString(R.string.SDE_ENTER_VALID_FILENAME1)
        }else{
            sharedViewModel.mFileName.value=binding.addressInputEt.text.toString()
            safeDismiss()
        }
    }

    override fun getNeutralButton(): String {
        return ""
    }

    override fun onNeutralButtonClick(view: View) {

    }

    override fun getNegativeButton(): String {
        return getString(R.string.SDE_CANCEL)
    }

    override fun onNegativeButtonClick(view: View) {
        safeDismiss()
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // binding is set here and read by onPositiveButtonClick, so button clicks rely on
        // initViews having run first.
        binding= DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!

        binding.addressInputEt.setText(sharedViewModel.mFileName.value?.toString())
    }
}
