/*
 * Models an error body from the network, unwrapped from an "error" root, which also serves as
 * update data. Jackson fills the fields from their JSON names, and the getters answer both the
 * NetworkError and UpdateData views. Status codes are checked directly for not-found and
 * not-modified, and the nullable type decides whether an update is critical. The call-to-action
 * title and URL come from the nested cta object, while versionWhenReceived is a public field with
 * its own getter and setter.
 */
package com.valraren.tda.data.network.base;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.valraren.network.models.response.common.cta.simplecta.CallToAction;
import com.valraren.tda.core.errors.NetworkError;
import com.valraren.tda.core.update.UpdateData;
import com.valraren.tda.core.update.UpdateType;

import java.util.Objects;

@JsonRootName("error")
public class NetworkErrorImpl implements NetworkError, UpdateData {

    @JsonProperty(value = "status")
    private int status;

    /**
     * Null when the payload has no type, in which case isCritical is false.
     */
    @JsonProperty(value = "type")
    @Nullable
    private UpdateType type;

    @JsonProperty(value = "code")
    private int code;

    @JsonProperty(value = "title")
    private String title;

    @JsonProperty(value = "subTitle")
    private String subTitle;

    @JsonProperty(value = "message")
    private String message;

    @JsonProperty(value = "wipeCustomerData")
    private boolean wipeCustomerData;

    @JsonProperty(value = "cta")
    private CallToAction cta;

    @JsonProperty(value = "ctaLabel")
    private String ctaLabel;

    @JsonProperty(value = "appStoreLink")
    private String appStoreLink;

    @JsonProperty(value = "ctaLabelUpdate")
    private String ctaLabelUpdate;

    @JsonProperty(value = "ctaLabelLater")
    private String ctaLabelLater;

    /**
     * Unlike the fields above it has no annotation; it is read and written through
     * getVersionWhenReceived and setVersionWhenReceived and is compared in equals.
     */
    public Integer versionWhenReceived;

    public NetworkErrorImpl() {}

    public NetworkErrorImpl(final int status) {
        this.status = status;
    }

    public NetworkErrorImpl(final int status, final String message) {
        this.status = status;
        this.message = message;
    }

    public NetworkErrorImpl(final int status, final String message, final int code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    @Override
    public String getAppStoreLink() {
        return appStoreLink;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getCtaLabel() {
        return ctaLabel;
    }

    @Override
    public String getCtaLabelLater() {
        return ctaLabelLater;
    }

    @Override
    public String getCtaLabelUpdate() {
        return ctaLabelUpdate;
    }

    /**
     * Returns null when either cta or its title is missing, so callers need no separate null check
     * on cta.
     */
    @Override
    @Nullable
    public String getCtaTitle() {
        if (cta != null && cta.getTitle() != null) {
            return cta.getTitle();
        }
        return null;
    }

    @Override
    @Nullable
    public String getCtaUrl() {
        if (cta != null && cta.getTarget() != null) {
            return cta.getTarget();
        }
        return null;
    }

    /**
     * Gives the same value as getAppStoreLink; there is no separate link field.
     */
    @Override
    public String getLink() {
        return appStoreLink;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Only an explicit CRITICAL type counts; a missing or different type gives false.
     */
    @Override
    public boolean isCritical() {
        return type != null && type.equals(UpdateType.CRITICAL);
    }

    /**
     * Status 404 means not found and 304 means not modified; any other status gives false for
     * both.
     */
    @Override
    public boolean isNotFound() {
        return status == 404;
    }

    @Override
    public boolean isNotModified() {
        return status == 304;
    }

    @Override
    public Integer getVersionWhenReceived() { return versionWhenReceived; }

    /**
     * Stores the given value as versionWhenReceived; passing null clears it.
     */
    @Override
    public void setVersionWhenReceived(final Integer resumeBackHashCode) {
        this.versionWhenReceived = resumeBackHashCode;
    }

    @Override
    public boolean equals(
            final Object o) {
        if (this == o) {
            return true;
        }
        // Because this uses instanceof rather than getClass, a subclass instance can compare equal
        // to a base instance.
        if (!(o instanceof NetworkErrorImpl)) {
            return false;
        }
        final NetworkErrorImpl that =
                (NetworkErrorImpl) o;
        return status == that.status
                && code == that.code
                && wipeCustomerData == that.wipeCustomerData
                && type == that.type
                && Objects.equals(title, that.title)
                && Objects.equals(subTitle, that.subTitle)
                && Objects.equals(message, that.message)
                && Objects.equals(cta, that.cta)
                && Objects.equals(ctaLabel, that.ctaLabel)
                && Objects.equals(appStoreLink, that.appStoreLink)
                && Objects.equals(ctaLabelUpdate, that.ctaLabelUpdate)
                && Objects.equals(ctaLabelLater, that.ctaLabelLater)
                && Objects.equals(versionWhenReceived,
                that.versionWhenReceived);
    }

    @Override
    public int hashCode() {
        // Hashes only status, type, code, title, subTitle, message, cta, ctaLabel and
        // appStoreLink. Equal objects still hash alike, because equals compares all of these plus
        // the remaining fields.
        int result = 0;
        result = 31 * result + status;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + code;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (cta != null ? cta.hashCode() : 0);
        result = 31 * result + (ctaLabel != null ? ctaLabel.hashCode() : 0);
        result = 31 * result + (appStoreLink != null ? appStoreLink.hashCode() : 0);
        return result;
    }
}
