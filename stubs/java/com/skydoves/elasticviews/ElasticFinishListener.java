package com.skydoves.elasticviews;

/**
 * Stand-in for the elastic-views library (not served by the registry): told when an elastic
 * view's press animation has finished.
 */
public interface ElasticFinishListener {
    void onFinished();
}
