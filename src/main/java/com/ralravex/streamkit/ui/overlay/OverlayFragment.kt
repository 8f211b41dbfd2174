/*
 * Drives a stream-overlay editor screen. Buttons and a canvas send user actions to an
 * activity-scoped OverlayViewModel, and LiveData observers push its state back into the canvas,
 * the buttons, toasts and a share chooser. Background color and element changes both lead to one
 * redraw that also reads the current selection. Save, share and export results arrive as nullable
 * values; each observer skips null, handles the value, then asks the ViewModel to clear it. The
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.ralravex.streamkit.ui.overlay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralravex.streamkit.R
import com.ralravex.streamkit.databinding.FragmentOverlayBinding
import com.ralravex.streamkit.util.SceneRenderer

class OverlayFragment : Fragment() {

    private var _binding: FragmentOverlayBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has nulled the backing field, so it
     * must only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this state outlives this fragment's view and is shared with any
     * other fragment in the same activity that uses activityViewModels.
     */
    private val viewModel: OverlayViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        binding.btnNewOverlay.setOnClickListener {
            viewModel.newOverlay()
        }

        binding.btnAddElement.setOnClickListener {
            showAddElementDialog()
        }

        binding.btnRemoveElement.setOnClickListener {
            // A missing selection counts as -1, so removal only runs for a real index and
            // otherwise a hint toast is shown.
            val idx = viewModel.selectedElementIndex.value ?: -1
            if (idx >= 0) {
                viewModel.removeElement(idx)
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.overlay_select_element,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnSaveOverlay.setOnClickListener {
            showSaveDialog()
        }

        binding.btnShareOverlay.setOnClickListener {
            viewModel.shareOverlay()
        }

        binding.btnExportOverlay.setOnClickListener {
            viewModel.exportOverlay()
        }

        // Element selection on canvas
        binding.overlayCanvas.setOnElementSelected { index ->
            if (index >= 0) {
                viewModel.selectElement(index)
            } else {
                // Any negative index from the canvas clears the selection instead of selecting.
                viewModel.deselectElement()
            }
        }
    }

    private fun observeViewModel() {
        // Observe background color changes → update canvas
        viewModel.backgroundColor.observe(viewLifecycleOwner) {
            updateCanvasPreview()
        }

        // Observe element list → update canvas
        viewModel.elements.observe(viewLifecycleOwner) {
            updateCanvasPreview()
        }

        // Observe selection → highlight in canvas
        viewModel.selectedElementIndex.observe(viewLifecycleOwner) { index ->
            binding.overlayCanvas.setSelectedElement(index)
            // Enabled state and alpha follow the same test, so index -1 gives a disabled button at
            // 0.3 alpha and any index from 0 up gives full opacity.
            binding.btnRemoveElement.isEnabled = (index >= 0)
            binding.btnRemoveElement.alpha = if (index >= 0) 1.0f else 0.3f
        }

        // Observe save event
        viewModel.saveEvent.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // The when handles exactly the two shown SaveResult cases: a fixed string on success,
            // the error's own message otherwise.
            when (result) {
                is OverlayViewModel.SaveResult.Success -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.overlay_saved,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is OverlayViewModel.SaveResult.Error -> {
                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Cleared only after the toast is shown.
            viewModel.clearSaveEvent()
        }

        // Observe share event
        viewModel.shareEvent.observe(viewLifecycleOwner) { bitmap ->
            bitmap ?: return@observe
            val renderer = SceneRenderer(requireContext())
            // Writes the bitmap to a cache file named share_overlay, which FileProvider then
            // exposes.
            val file = renderer.saveBitmapToCache(bitmap, "share_overlay")
            // The authority is the package name plus ".fileprovider"; if no provider with that
            // authority is declared, getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Without the read grant the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.overlay_share)
                )
            )
            viewModel.clearShareEvent()
        }

        // Observe export event
        viewModel.exportEvent.observe(viewLifecycleOwner) { file ->
            file ?: return@observe
            Toast.makeText(
                requireContext(),
                R.string.overlay_exported,
                Toast.LENGTH_SHORT
            ).show()
            viewModel.clearExportEvent()
        }

        // Observe overlay count
        viewModel.allOverlays.observe(viewLifecycleOwner) { overlays ->
            binding.overlayCount.text = getString(
                R.string.overlay_count,
                overlays.size
            )
        }
    }

    /**
     * Updates the canvas preview with current overlay data.
     */
    private fun updateCanvasPreview() {
        // Fallbacks cover LiveData that has no value yet: a fixed background color, no elements,
        // and -1 for no selection.
        val bgColor = viewModel.backgroundColor.value ?: "#0A0A0F"
        val elements = viewModel.elements.value ?: emptyList()
        val selectedIdx = viewModel.selectedElementIndex.value ?: -1

        // Passing the selection with each redraw keeps the highlight after a color or element
        // change.
        binding.overlayCanvas.setOverlayData(bgColor, elements, selectedIdx)
    }

    /**
     * Shows a dialog with available element types to add.
     */
    private fun showAddElementDialog() {
        val elementTypes = arrayOf(
            getString(R.string.element_webcam),
            getString(R.string.element_chat),
            getString(R.string.element_alerts),
            getString(R.string.element_game_capture),
            getString(R.string.element_text),
            getString(R.string.element_image)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.overlay_add_element)
            .setItems(elementTypes) { _, which ->
                val elementId = when (which) {
                    0 -> "Webcam"
                    1 -> "Chat"
                    2 -> "Alerts"
                    3 -> "Game Capture"
                    4 -> "Text"
                    5 -> "Image"
                    else -> "Element"
                }
                viewModel.addElement(elementId)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /**
     * Shows a text input dialog for saving the overlay.
     */
    private fun showSaveDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.dialog_save_overlay_hint)
            // Prefills the field with the current name.
            setText(viewModel.overlayName.value)
            setTextColor(
                resources.getColor(R.color.pe_on_surface, null)
            )
            setHintTextColor(
                resources.getColor(R.color.toolbar_inactive, null)
            )
            // Padding values are raw pixels, not dp.
            setPadding(48, 32, 48, 32)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_save_overlay_title)
            .setView(input)
            .setPositiveButton(R.string.overlay_save) { _, _ ->
                val name = input.text.toString().trim()
                // A name that is empty after trimming, such as "   ", is dropped without a message
                // while the dialog still closes.
                if (name.isNotEmpty()) {
                    viewModel.saveOverlay(name)
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to avoid holding a
        // destroyed view.
        _binding = null
    }
}
