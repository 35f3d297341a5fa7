/*
 * Base row holder that keeps a view binding as its root view; bind does nothing unless a subclass
 * overrides it.
 */
package be.nordeno.cloudcall.main.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import be.nordeno.cloudcall.domain.models.ContactItemData

open class BaseContactViewHolder(open val viewBinding: ViewBinding) :
  RecyclerView.ViewHolder(viewBinding.root) {
  open fun bind(item: ContactItemData) {
  }
}
