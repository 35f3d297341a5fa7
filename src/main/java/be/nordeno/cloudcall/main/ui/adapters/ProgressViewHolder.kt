/*
 * Wraps the progress-row binding in a BaseContactViewHolder, adding nothing of its own.
 */
package be.nordeno.cloudcall.main.ui.adapters

import be.nordeno.cloudcall.databinding.ViewItemProgressBinding

class ProgressViewHolder(viewBinding: ViewItemProgressBinding) :
    BaseContactViewHolder(viewBinding)
