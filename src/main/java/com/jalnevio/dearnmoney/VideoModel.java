/*
 * Serializable holder for three strings describing a video entry: its points, its rupees and a
 * thumbnail image. Instances are filled only through VideoModelBuilder, whose setters chain and
 * whose build copies the current values into a new model; the model itself offers only getters.
 */
package com.jalnevio.dearnmoney;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private String point,rupees,thumbImage;

    @Override
    public String toString() {
        return "MEarn_ModelVideo{" +
                "point='" + point + '\'' +
                ", Rupess='" + rupees + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                '}';
    }


    public String getPoint() {
        return point;
    }

    public String getRupees() {
        return rupees;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    /**
     * A builder can be reused: each build returns a new model with the values set so far, and any
     * field never set stays null.
     */
    public static class VideoModelBuilder {
        private String point, rupees, thumbImage;

        public VideoModelBuilder setPoint(String point) {
            this.point = point;
            return this;
        }


        public VideoModelBuilder setRupees(String rupees) {
            this.rupees = rupees;
            return this;
        }

        public VideoModelBuilder setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
            return this;
        }


        public VideoModel build() {
            VideoModel videoModel = new VideoModel();
            videoModel.thumbImage = this.thumbImage;
            videoModel.rupees = this.rupees;
            videoModel.point = this.point;
            return videoModel;

        }
    }
}
