package com.BellaNor.Alluarjunphotoeditorframes.views;

/** Tap on an item of the text dialog's colour list. */
public interface ClickListenercolor<T> {
    void onItemClick(T data);
}
