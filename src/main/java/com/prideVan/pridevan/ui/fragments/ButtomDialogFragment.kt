package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.FragmentDialogBinding
import com.prideVan.pridevan.ui.MainActivity
import java.util.Locale

/**
 * Constructor arguments are also kept in the arguments Bundle, so a fragment rebuilt by the system
 * through the no-argument constructor gets its title and text back.
 */
class ButtomDialogFragment(var title: String = "", var text: String = "", var autoTranslate: Boolean = false) :
    BottomSheetDialogFragment() {

    init {
        arguments = bundleOf("title" to title, "text" to text, "autoTranslate" to autoTranslate)
    }

    private var _binding: FragmentDialogBinding? = null

    //this is a box that have the posibility to connect from top to bottom so we us the "BottomSheetDialogFragment"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog, container, false)
    }

    /**
     * Valid only between onViewCreated and onDestroyView; a read outside that window throws on the
     * null binding.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDialogBinding.bind(view)
        requireArguments().let {
            title = it.getString("title", title)
            text = it.getString("text", text)
            autoTranslate = it.getBoolean("autoTranslate", autoTranslate)
        }
        binding.closeButtonBDF.setOnClickListener {
            dismiss()
        }
        //add the title and the text of the game in the dialog
        binding.tvTitleBDF.text = StringBuilder(title).insert(0,getString(R.string.about_))
        // Each replacement turns a sentence end, an exclamation mark or a paragraph tag into a
        // blank line, so "Fun. Fast!" shows as three separated lines.
        binding.tvTextBDF.text = text.replace(".<p>",".\n\n").replace(". ",".\n\n").replace("<p>","\n\n").replace("!","!\n\n")
        binding.tvTransBtn.setOnClickListener { translate() }
        if (autoTranslate) {
            translate()
        }
        // English needs no translation, so the whole translate row and its card are hidden.
        if (Locale.getDefault().language.toString() == "en"){
            //dont show the translate and change of language
            binding.ivTransIcon.isVisible = false
            binding.tvTransText.isVisible = false
            binding.materialCardView.isVisible = false
            binding.view7.isVisible = false
        }
        else {
            //show the language that is currently set up
            binding.tvTransText.text = binding.tvTransText.text.toString() + " " + Locale.getDefault().displayLanguage + "  " + getString(R.string._q_)
        }
    }

    /**
     * The cast throws if this sheet is hosted by any activity other than MainActivity.
     */
    private fun translate() {
        (activity as MainActivity).translate(
            text = text,
            textView = binding.tvTextBDF,
            textView2 = binding.tvTransText,
            tv3 = binding.tvTransText,
            buton = binding.tvTransBtn
        )
    }

    override fun getTheme(): Int {
        //use the custom bottom sheet style
        return R.style.CustomBottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
