/*
 * load runs in viewModelScope, so its queries stop when the ViewModel is cleared, and the LiveData
 * values are set on the main thread.
 */
package com.dm.ime.dmaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvator.support.bean.RecognizeDeductRecord
import kotlinx.coroutines.launch

/**
 * The point balance and the intelligent panel's deduction records of the signed-in account; a
 * failed query sets records to null.
 */
class PostViewModel(val repository: PostRepository) : ViewModel() {
    val balance = MutableLiveData<Int>()
    val records = MutableLiveData<ArrayList<RecognizeDeductRecord>?>()

    fun load() {
        viewModelScope.launch {
            try {
                // Balance is queried first, and a throw there skips the records query, sets
                // records to null and leaves balance unchanged. A reply without object or balance
                // shows 0.
                balance.value = repository.apiService.queryBalance().`object`?.balance ?: 0
                records.value = repository.apiService.queryDeductRecords(page = 1).items ?: arrayListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                records.value = null
            }
        }
    }
}
