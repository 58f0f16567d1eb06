/*
 * Declares no members of its own; any state comes from BaseEntity.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

public class CounselorInfoBean extends BaseEntity {
}
