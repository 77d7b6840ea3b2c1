package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reservoir.remote.ReservoirRepository
import app.viewmodel.reservoir.ReservoirViewModel

/**
 * ViewModelFactory 用來建立 ViewModel，傳入 apiHelper
 * 要讓 class 能生產工廠的產品，我們要繼承 ViewModelProvider.Factory 並 override
 * create(modelClass: Class<T>)，使用修飾子 as T 強制轉型
 * isAssignableFrom: 確認 modelClass 是 ReservoirViewModel 的類別或是它的父類別
 */

class ViewModelFactory constructor(private val apiHelper: ReservoirRepository) : ViewModelProvider.Factory {
    /**
     * Only ReservoirViewModel can be built here, and any other class throws. Each call makes a new
     * instance that shares the same apiHelper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReservoirViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReservoirViewModel(apiHelper) as T
        } else {
            throw IllegalArgumentException("Unknown class name")
        }
    }

}
