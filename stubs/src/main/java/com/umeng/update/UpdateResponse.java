// Stand-in for Umeng's UpdateResponse: details of an available update, which the stand-in never reports.
package com.umeng.update;

public class UpdateResponse {
}
