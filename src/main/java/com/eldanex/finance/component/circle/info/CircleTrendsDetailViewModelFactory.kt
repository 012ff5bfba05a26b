/*
 * Each call returns the given ComponentActivity's defaultViewModelProviderFactory, which lets the
 * factory be supplied as a function.
 */
package com.eldanex.finance.component.circle.info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CircleTrendsDetailViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
