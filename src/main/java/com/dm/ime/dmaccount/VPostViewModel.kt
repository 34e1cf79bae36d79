/*
 * Only the first page is fetched, with voiceInputModel passed as mode. A reply without items gives
 * an empty list, so null in records always means the query failed.
 */
package com.dm.ime.dmaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvator.support.bean.VoiceInputDeductRecord
import kotlinx.coroutines.launch

/**
 * The voice input deduction records of one voice model; a failed query sets records to null.
 */
class VPostViewModel(val voiceInputModel: Int, val repository: VPostRepository) : ViewModel() {
    val records = MutableLiveData<ArrayList<VoiceInputDeductRecord>?>()

    fun load() {
        viewModelScope.launch {
            // try is an expression here, so one assignment covers both success and failure.
            records.value = try {
                repository.apiService.queryVoiceInputDeductRecord(mode = voiceInputModel, page = 1).items ?: arrayListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
