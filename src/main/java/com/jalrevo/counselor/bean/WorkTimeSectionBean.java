/*
 * Adapts one scheduling time entry for a sectioned list adapter by extending JSectionEntity.
 * Whether an item is drawn as a header or a normal row depends on its title alone.
 */
package com.jalrevo.counselor.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class WorkTimeSectionBean extends JSectionEntity {

    private String title;
    private ConfirmSchedulingBean.ConfirmSchedulingTimesBean bean;

    /**
     * The title decides the row kind. For example, "Mon" gives a header, while "" gives a normal
     * row carrying the bean. The title must not be null.
     */
    public WorkTimeSectionBean(String title, ConfirmSchedulingBean.ConfirmSchedulingTimesBean bean) {
        this.title = title;
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ConfirmSchedulingBean.ConfirmSchedulingTimesBean getBean() {
        return bean;
    }

    public void setBean(ConfirmSchedulingBean.ConfirmSchedulingTimesBean bean) {
        this.bean = bean;
    }

    // A non-empty title marks a section header
    @Override
    public boolean isHeader() {
        // Calling isEmpty on a null title throws a NullPointerException. A non-null title must
        // therefore be passed to the constructor and to setTitle.
        return !title.isEmpty();
    }
}
