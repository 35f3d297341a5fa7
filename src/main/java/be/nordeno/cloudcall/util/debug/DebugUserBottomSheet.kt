/*
 * A bottom-sheet dialog that lists debug users and passes the chosen username and password to the
 * caller when Done is pressed. The adapter callback stores the credentials and enables Done.
 * onStart sets the sheet to 40% of the screen height. dismiss releases the view binding.
 */
package be.nordeno.cloudcall.util.debug

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import be.nordeno.cloudcall.databinding.DialogDebugUserBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

class DebugUserBottomSheet(
    context: Context,
    private val onUserSelected: (String, String) -> Unit
) : BottomSheetDialog(context) {

    private var _binding: DialogDebugUserBinding? = null
    /**
     * Valid only from onCreate until dismiss; access outside that window throws.
     */
    private val binding get() = _binding!!

    private var selectedUserName: String? = null
    private var selectedPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DialogDebugUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecyclerView()

        // Rows are bound in a later layout pass, so the adapter's first-user callback still
        // re-enables the button after this line.
        binding.doneButton.isEnabled = false
        binding.doneButton.setOnClickListener {
            // Runs the callback and closes the sheet only when both a username and a password are
            // stored.
            selectedUserName?.let { userName ->
                selectedPassword?.let { password ->
                    onUserSelected(userName, password)
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Material's internal sheet container may be absent, and in that case the default height
        // stays.
        val sheetContainer = this.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheetContainer?.let {
            val layoutParams = it.layoutParams
            // For example, a 2000-pixel-tall screen gives a sheet height of 800 pixels.
            layoutParams.height = (context.resources.displayMetrics.heightPixels * 0.4).toInt()
            it.layoutParams = layoutParams
        }
    }

    private fun setupRecyclerView() {
        val debugUserList = DebugUserHelper.getDebugUsers()
        binding.recyclerViewUsers.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewUsers.adapter = DebugUserAdapter(debugUserList) { selectedUser ->
            selectedUserName = selectedUser.username
            selectedPassword = selectedUser.password

            binding.doneButton.isEnabled = true
        }
    }

    override fun dismiss() {
        super.dismiss()
        _binding = null
    }
}
