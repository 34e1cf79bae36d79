/*
 * Supplies VPostViewModel instances to a ViewModelProvider, each built from the factory's int mode
 * and its VPostRepository.
 */
package com.dm.ime.dmaccount;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class VPostViewModelFactory implements ViewModelProvider.Factory {

    public final VPostRepository repository;
    public final int voiceInputModel;

    /**
     * The int arrives first as type, is kept in voiceInputModel, and is then passed as
     * VPostViewModel's first constructor argument.
     */
    public VPostViewModelFactory(int type, VPostRepository repository) {
        this.voiceInputModel = type;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any supertype of VPostViewModel, such as ViewModel.class, also matches here.
        if (modelClass.isAssignableFrom(VPostViewModel.class)) {
            //noinspection unchecked
            return (T) new VPostViewModel(this.voiceInputModel, this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
