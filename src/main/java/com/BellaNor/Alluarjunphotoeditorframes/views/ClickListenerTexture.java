package com.BellaNor.Alluarjunphotoeditorframes.views;

/** Tap on an item of the text dialog's texture list. */
public interface ClickListenerTexture<T> {
    void onItemClick(T data);
}
