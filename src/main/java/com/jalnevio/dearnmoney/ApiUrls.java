package com.jalnevio.dearnmoney;

/*
    Urls used for Api requests.
 */
public class ApiUrls {

        //Base Url of the images.
        public static  String imagesBaseUrl="http://frames.example/frame/images/";
        //Endpoint Urls for video images and statuses.
        public static  String latestVideoImagesUrl="http://frames.example/frame/service/frame/latest_video_images",
                latestVideoStatusUrl="http://frames.example/frame/service/frame/latest_video_status",
                latestVideoUrl,
                popularVideoImagesUrl="http://frames.example/frame/service/frame/popular_video_images",
                popularVideoStatusUrl="http://frames.example/frame/service/frame/popular_video_status",
                popularVideoUrl,
                topTrendingVideosStatusUrl="http://frames.example/frame/service/frame/top_trending_videos_status",
                topTrendingVideoImagesUrl="http://frames.example/frame/service/frame/top_trending_video_images",

        //Url listing all images.
                galleryImagesUrl="http://rewards.example/reward_data/getAllImages.php";

        //The number typed on the enter-number screen, and the app's folder on external storage.
        public static String enteredNumber, appFolder;

}
