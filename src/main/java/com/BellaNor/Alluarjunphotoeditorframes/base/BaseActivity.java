package com.BellaNor.Alluarjunphotoeditorframes.base;

import androidx.appcompat.app.AppCompatActivity;

/** Superclass of the editor screens (photo editor, cartoon, background brush and overlay). */
public class BaseActivity extends AppCompatActivity {
}
