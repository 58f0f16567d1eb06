/*
 * Carries one public String field, VeridyCode, with no accessors, so callers read and write it
 * directly.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

public class VerifyCodeBean extends BaseEntity {

    public String VeridyCode;
}
