/*
 * Callback that hands over the chosen folder as a BaseModel.
 */
package com.lorvotix.imagetopdf.Interface;

import com.lorvotix.imagetopdf.Model.BaseModel;

public interface FolderInterface {
    void OnSelectFolder(BaseModel baseModel);
}
