package com.lorvotix.imagetopdf.Interface;

import java.io.File;

/**
 * Callback for choosing an option on a PDF file, passed as the option's code.
 */
public interface PDFInterface {
    void OnSelectOption(File file, int option);
}
