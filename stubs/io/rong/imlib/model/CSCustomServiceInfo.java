// Stand-in for the RongCloud IM SDK: the visitor's details handed to a customer service chat.
package io.rong.imlib.model;

/**
 * Keeps only four visitor fields, while the SDK's builder also takes others, such as user id,
 * gender, age and contact details.
 */
public class CSCustomServiceInfo {
    private String nickName;
    private String name;
    private String referrer;
    private String portraitUrl;

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder referrer(String referrer) {
            info.referrer = referrer;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
