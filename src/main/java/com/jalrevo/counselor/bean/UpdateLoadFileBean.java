/*
 * Holds a public list of ImgPath entries, and each entry wraps one public ImgPath string.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class UpdateLoadFileBean extends BaseEntity{


    public List<ImgPath> getImgPath() {
        return ImgPath;
    }

    public void setImgPath(List<ImgPath> imgPath) {
        ImgPath = imgPath;
    }

    /**
     * The field, its element type and the nested class's own field all share the name ImgPath.
     * Java tells them apart by context: a type position resolves to the class, and an expression
     * resolves to the field.
     */
    public List<ImgPath> ImgPath;


   /**
    * Implements Serializable even though the outer bean does not.
    */
   public static class ImgPath implements Serializable {
        public String ImgPath;

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }
    }
}
