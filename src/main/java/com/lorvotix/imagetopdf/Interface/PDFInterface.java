package com.lorvotix.imagetopdf.Interface;

import java.io.File;

/**
 * Callback for choosing an option on a PDF file, together with its position.
 */
public interface PDFInterface {
    void OnSelectOption(File file, int pos);
}
