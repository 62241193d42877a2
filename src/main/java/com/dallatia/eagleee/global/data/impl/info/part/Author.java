/*
 * Holds a content author's profile as public mutable fields behind IAuthor getters and setters:
 * identity, display text, a portrait string, an int type, a follower count and five third-party
 * home strings. Nothing is validated; the strings default to null and the ints to 0 until set.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

public class Author implements IItem.IData.IInfo.Part.IAuthor {
    /**
     * Stored as given, with no uniqueness or null check.
     */
    public String id;
    public String name;
    public String desc;
    /**
     * Stored as a plain string; nothing here loads it or checks what it points to.
     */
    public String headPortrait;
    /**
     * Kept as a raw int with no range or meaning enforced here; it defaults to 0.
     */
    public int type;
    /**
     * fans amount.
     */
    public int followers;
    /**
     * Each third-party home field is a separate nullable string, read and written on its own; none
     * is checked for format or emptiness.
     */
    public String thirdHomeFacebook;
    public String thirdHomeGoogle;
    public String thirdHomeTwitter;
    public String thirdHomeInstagram;
    public String thirdHomeYoutube;

    public Author() {
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getFollowers() {
        return followers;
    }

    @Override
    public String getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getThirdHomeFacebook() {
        return thirdHomeFacebook;
    }

    @Override
    public String getThirdHomeGoogle() {
        return thirdHomeGoogle;
    }

    @Override
    public String getThirdHomeInstagram() {
        return thirdHomeInstagram;
    }

    @Override
    public String getThirdHomeTwitter() {
        return thirdHomeTwitter;
    }

    @Override
    public String getThirdHomeYoutube() {
        return thirdHomeYoutube;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void setFollowers(int followers) {
        this.followers = followers;
    }

    @Override
    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setThirdHomeFacebook(String thirdHomeFacebook) {
        this.thirdHomeFacebook = thirdHomeFacebook;
    }

    @Override
    public void setThirdHomeGoogle(String thirdHomeGoogle) {
        this.thirdHomeGoogle = thirdHomeGoogle;
    }

    @Override
    public void setThirdHomeInstagram(String thirdHomeInstagram) {
        this.thirdHomeInstagram = thirdHomeInstagram;
    }

    @Override
    public void setThirdHomeTwitter(String thirdHomeTwitter) {
        this.thirdHomeTwitter = thirdHomeTwitter;
    }

    @Override
    public void setThirdHomeYoutube(String thirdHomeYoutube) {
        this.thirdHomeYoutube = thirdHomeYoutube;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
