/*
 * Supplies PostViewModel instances to a ViewModelProvider, each built around the one
 * PostRepository given to the factory.
 */
package com.dm.ime.dmaccount;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PostViewModelFactory implements ViewModelProvider.Factory {

    public final PostRepository repository;
    public PostViewModelFactory(PostRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts PostViewModel or any supertype, so asking for ViewModel.class
        // also yields a PostViewModel; any other class falls through to the exception.
        if (modelClass.isAssignableFrom(PostViewModel.class)) {
            //noinspection unchecked
            return (T) new PostViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
