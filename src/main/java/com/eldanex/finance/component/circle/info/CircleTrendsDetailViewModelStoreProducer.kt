/*
 * Returns the given activity's own ViewModelStore on each call, so it can be passed wherever a
 * function producing a store is expected.
 */
package com.eldanex.finance.component.circle.info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CircleTrendsDetailViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
