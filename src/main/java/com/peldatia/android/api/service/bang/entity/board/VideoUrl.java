/*
 * Models a video lookup result: a Video with track flags, a dimension and a list of Info entries,
 * each holding an EncodingOption, plus an error code and message. hasError decides failure from
 * errorCode alone. Each nested class flattens itself into a Parcel and rebuilds through its own
 * CREATOR, so VideoUrl writes its Video, Video writes its Info list, and each Info writes its
 * EncodingOption. At the top level only videos goes into the Parcel; errorCode and errorMessage
 * are not written.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

import java.util.List;

/**
 * api를 통해서 받은 동영상 리스트의 추가 정보를 저장 하기 위함.
 */
public class VideoUrl implements Parcelable {

    /**
     * The only field writeToParcel carries. It may be null, since writeParcelable records a null
     * marker and readParcelable returns null for it.
     */
    Video videos;
    //api연동 error code읽기를 위함
    String errorCode;

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns true when errorCode is non-empty. errorMessage is not checked, so a message with no
     * code counts as no error. errorCode is not parceled, so a copy rebuilt from a Parcel returns
     * false.
     */
    public boolean hasError() {
        return StringUtils.isNotEmpty((CharSequence) errorCode);
    }

    /**
     * Returned by getErrorMessage. Like errorCode, it is not part of the Parcel, so it stays null
     * on an unparceled copy.
     */
    String errorMessage;

    public Video getVideos() {
        return videos;
    }

    /**
     * Reads back only videos, using Video's class loader so the nested class can be resolved.
     */
    protected VideoUrl(Parcel in) {
        videos = in.readParcelable(Video.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videos, flags);
    }

    public static final Parcelable.Creator<VideoUrl> CREATOR = new Parcelable.Creator<VideoUrl>() {
        @Override
        public VideoUrl createFromParcel(Parcel in) {
            return new VideoUrl(in);
        }

        @Override
        public VideoUrl[] newArray(int size) {
            return new VideoUrl[size];
        }
    };

    /**
     * Parcel layout is two flag bytes, then the dimension string, then the Info list written with
     * writeTypedList.
     */
    public final static class Video implements Parcelable {
        boolean isMultiTrack;
        boolean isPreview;
        String dimension;
        List<Info> list;

        public boolean isMultiTrack() {
            return isMultiTrack;
        }

        public boolean isPreview() {
            return isPreview;
        }

        public String getDimension() {
            return dimension;
        }

        public List<Info> getList() {
            return list;
        }

        protected Video(Parcel in) {
            // Each boolean takes one byte, 1 for true and 0 for false. Any non-zero byte reads as
            // true.
            isMultiTrack = in.readByte() != 0;
            isPreview = in.readByte() != 0;
            dimension = in.readString();
            // Rebuilds each entry through Info.CREATOR, and returns null if the writer stored a
            // null list.
            list = in.createTypedArrayList(Info.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isMultiTrack ? 1 : 0));
            dest.writeByte((byte) (isPreview ? 1 : 0));
            dest.writeString(dimension);
            dest.writeTypedList(list);
        }

        public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

        /**
         * One entry of the list: id, P2P flag, duration, size, type, default flag, encoding
         * option, two P2P URLs and a source. Parcel order is string, byte, float, long, string,
         * byte, parcelable, then three strings.
         */
        public final static class Info implements Parcelable {
            String id;
            boolean useP2P;//P2P,PeerToPeer
            float duration;
            long size;
            String type;
            boolean isDefault;
            EncodingOption encodingOption;
            String p2pMetaUrl;
            String p2pUrl;
            String source;

            public String getId() {
                return id;
            }

            public boolean isUseP2P() {
                return useP2P;
            }

            public float getDuration() {
                return duration;
            }

            public long getSize() {
                return size;
            }

            public String getType() {
                return type;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public EncodingOption getEncodingOption() {
                return encodingOption;
            }

            public String getP2pMetaUrl() {
                return p2pMetaUrl;
            }

            public String getP2pUrl() {
                return p2pUrl;
            }

            public String getSource() {
                return source;
            }

            /**
             * Must read in the same order writeToParcel writes. Reordering on one side would
             * misread every later field, because the Parcel holds only raw values.
             */
            protected Info(Parcel in) {
                id = in.readString();
                useP2P = in.readByte() != 0;
                duration = in.readFloat();
                size = in.readLong();
                type = in.readString();
                isDefault = in.readByte() != 0;
                // encodingOption may be null, because readParcelable returns null where
                // writeParcelable recorded a null.
                encodingOption = in.readParcelable(EncodingOption.class.getClassLoader());
                p2pMetaUrl = in.readString();
                p2pUrl = in.readString();
                source = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeByte((byte) (useP2P ? 1 : 0));
                dest.writeFloat(duration);
                dest.writeLong(size);
                dest.writeString(type);
                dest.writeByte((byte) (isDefault ? 1 : 0));
                dest.writeParcelable(encodingOption, flags);
                dest.writeString(p2pMetaUrl);
                dest.writeString(p2pUrl);
                dest.writeString(source);
            }

            public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
                @Override
                public Info createFromParcel(Parcel in) {
                    return new Info(in);
                }

                @Override
                public Info[] newArray(int size) {
                    return new Info[size];
                }
            };

            /**
             * Encoding details for one Info: id, name, profile, width, height and whether encoding
             * is complete. Parcel layout is three strings, two ints and one byte.
             */
            public final static class EncodingOption implements Parcelable {
                String id;
                String name;
                String profile;
                int width;
                int height;
                boolean isEncodingComplete;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getProfile() {
                    return profile;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public boolean isEncodingComplete() {
                    return isEncodingComplete;
                }

                /**
                 * Width is read before height, matching the writer. Because both are ints,
                 * swapping them on one side would not fail but would transpose the size, so 1280
                 * by 720 would read as 720 by 1280.
                 */
                protected EncodingOption(Parcel in) {
                    id = in.readString();
                    name = in.readString();
                    profile = in.readString();
                    width = in.readInt();
                    height = in.readInt();
                    isEncodingComplete = in.readByte() != 0;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(name);
                    dest.writeString(profile);
                    dest.writeInt(width);
                    dest.writeInt(height);
                    dest.writeByte((byte) (isEncodingComplete ? 1 : 0));
                }

                public static final Parcelable.Creator<EncodingOption> CREATOR = new Parcelable.Creator<EncodingOption>() {
                    @Override
                    public EncodingOption createFromParcel(Parcel in) {
                        return new EncodingOption(in);
                    }

                    @Override
                    public EncodingOption[] newArray(int size) {
                        return new EncodingOption[size];
                    }
                };
            }
        }
    }
}
