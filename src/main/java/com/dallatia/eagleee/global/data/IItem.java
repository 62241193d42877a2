/*
 * Declares only interfaces, with no code behind them. An item holds one IData and a list of
 * sub-items of any type T. The IData holds one IInfo and its own IType. The IInfo is put together
 * from the Part interfaces, one getter and setter pair for each. The Obj sub-interfaces add no
 * members, so they only tag an info as a news, post or video object.
 */
package com.dallatia.eagleee.global.data;

import java.util.List;

/**
 * A feed item: its type, its data (a typed info object made of parts) and its sub-items.
 */
public interface IItem<T> {

    IData getData();

    void setData(IData data);

    /**
     * T is chosen by the implementer; nothing here requires sub-items to be IItem themselves.
     */
    List<T> getSubItems();

    void setSubItems(List<T> subItems);

    /**
     * The item's type is set apart from the IData's own type, and nothing here keeps the two
     * equal.
     */
    IType getType();

    void setType(IType type);

    void addSubItem(T item);

    /**
     * An int code plus a support flag; the interface fixes neither the codes nor the rule behind
     * isSupport.
     */
    interface IType {
        int getValue();

        void setValue(int value);

        boolean isSupport();
    }

    interface IData {
        IInfo getInfo();

        void setInfo(IInfo info);

        IType getType();

        void setType(IType type);

        interface IInfo {
            Part.IAuthor getAuthor();

            void setAuthor(Part.IAuthor author);

            Part.IBaseInfo getBaseInfo();

            void setBaseInfo(Part.IBaseInfo baseInfo);

            /**
             * The wildcard lets an implementer return a list of its own ICover subtype; through
             * this type callers can read ICover from it but cannot add to it.
             */
            List<? extends Part.ICover> getCovers();

            /**
             * Takes a list of any ICover subtype, so the setter and getter need not use the same
             * element type.
             */
            void setCovers(List<? extends Part.ICover> covers);

            Part.IMetrics getMetrics();

            void setMetrics(Part.IMetrics metrics);

            Part.IReport getReport();

            void setReport(Part.IReport report);

            Part.ISensitiveLevel getSensitiveLevel();

            /**
             * This is the setter for getSensitiveLevel, despite its different name.
             */
            void setLevel(Part.ISensitiveLevel level);

            Part.ITrack getTrack();

            void setTrack(Part.ITrack track);

            /**
             * Marker interfaces that add nothing to IInfo.
             */
            interface Obj {
                interface INews extends IInfo {
                }

                interface IPost extends IInfo {
                }

                interface IVideo extends IInfo {
                }
            }

            interface Part {
                interface IAuthor {
                    String getDesc();

                    void setDesc(String desc);

                    String getHeadPortrait();

                    void setHeadPortrait(String headPortrait);

                    String getId();

                    void setId(String id);

                    String getName();

                    void setName(String name);

                    String getThirdHomeFacebook();

                    void setThirdHomeFacebook(String url);

                    String getThirdHomeGoogle();

                    void setThirdHomeGoogle(String url);

                    String getThirdHomeInstagram();

                    void setThirdHomeInstagram(String url);

                    String getThirdHomeTwitter();

                    void setThirdHomeTwitter(String url);

                    String getThirdHomeYoutube();

                    void setThirdHomeYoutube(String url);

                    int getFollowers();

                    void setFollowers(int followers);

                    int getType();

                    void setType(int type);
                }

                interface IBaseInfo {
                    String getDescription();

                    void setDescription(String description);

                    String getHashId();

                    void setHashId(String hashId);

                    String getNewsId();

                    void setNewsId(String newsId);

                    String getTitle();

                    void setTitle(String title);

                    long getPublishTime();

                    void setPublishTime(long publishTime);
                }

                interface ICover {
                    /**
                     * Written through setSize as a width and a height; the interface does not fix
                     * this array's length or order.
                     */
                    int[] getSize();

                    void setSize(int width, int height);

                    String getThumbnail();

                    void setThumbnail(String thumbnail);

                    String getUrl();

                    void setUrl(String url);

                    int getType();

                    void setType(int type);

                    /**
                     * isGif and isLong have no setters, so through this interface they can only be
                     * read.
                     */
                    boolean isGif();

                    boolean isLong();
                }

                interface IMetrics {
                    int getView();

                    void setView(int view);

                    int getFavorite();

                    void setFavorite(int favorite);

                    int getLike();

                    void setLike(int like);

                    int getDislike();

                    void setDislike(int dislike);

                    int getReply();

                    void setReply(int reply);

                    int getShare();

                    void setShare(int share);
                }

                interface IReport {
                    /**
                     * Marks are keyed by an int flag, apart from the isReported boolean; what each
                     * flag means is left to the implementer.
                     */
                    boolean isMarked(int flag);

                    void setMarked(int flag);

                    boolean isReported();

                    void setReported(boolean reported);
                }

                /**
                 * A bare int value; no range is fixed here.
                 */
                interface ISensitiveLevel {
                    int getValue();

                    void setValue(int value);
                }

                interface ITrack {
                    String getValue();

                    void setValue(String value);
                }
            }
        }
    }
}
