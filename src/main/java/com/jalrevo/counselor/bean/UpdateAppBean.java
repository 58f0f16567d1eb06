/*
 * Carries one update-check result: the version, its release notes and the download address, which
 * the update dialog reads through the getters to fill its text and build its view request.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

/**
 * Version is integer text ("1" = current); an empty or "1" value means no update is offered.
 */
public class UpdateAppBean extends BaseEntity {

    private String Version;
    private String UpdateContent;
    private String DownloadUrl;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String UpdateContent) {
        this.UpdateContent = UpdateContent;
    }

    /**
     * Handed to Uri.parse by the update dialog when the update button is tapped.
     */
    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }
}
