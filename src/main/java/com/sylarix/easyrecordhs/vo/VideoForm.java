/*
 * Holds the eleven text fields of a video submission and checks them in validate. validate returns
 * a ServiceResult that carries "OK" on success or an array of Chinese messages on failure. The
 * date check parses with the pattern that DATE_PATTERN publishes, so a value that passes here
 * parses again with that pattern. Getters and setters are plain bean properties for the JSON
 * binding, and toString prints every field.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * Video form of /saveVideo, parsed by fastjson from the "video" object. validate requires what
 * the save relies on: contNo (the contract is loaded by it), url (the key file and the encrypter
 * use it), beginDate and endDate in the format yyyy-MM-dd HH:mm:ss (parsed the same way as the
 * service does), videoName and videoType (sent on as page name and suffix). agentCode,
 * clientContNo, fileSize, timeLength and oldUrl are never checked. The controller shows only the
 * first message.
 */
public class VideoForm implements Vo {

    /** 录制时间格式，与保存时解析的格式一致 */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    //员工编号
    private String agentCode;
    //录制开始时间 yyyy-MM-dd HH:mm:ss
    private String beginDate;
    //录制结束时间 yyyy-MM-dd HH:mm:ss
    private String endDate;
    //第三方编号
    private String clientContNo;
    //保单号
    private String contNo;
    //文件大小
    private String fileSize;
    //录制时长
    private String timeLength;
    //视频地址
    private String url;
    //原视频地址
    private String oldUrl;
    //视频名称
    private String videoName;
    //视频类型（后缀）
    private String videoType;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getClientContNo() {
        return clientContNo;
    }

    public void setClientContNo(String clientContNo) {
        this.clientContNo = clientContNo;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    @Override
    public ServiceResult<String, String[]> validate() {
        // The builder types fix the shape of the result: a String on success and a String[] of
        // messages on failure.
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);
        List<String> msg = new ArrayList<>();
        // A missing contNo returns at once with that single message, like PictureForm.
        if (StringUtils.isEmpty(getContNo())) {
            return builder.createFailResult(new String[]{"请输入保单号"});
        }
        // StringUtils.isEmpty treats only null and "" as empty, so a value made of spaces passes
        // every presence check here.
        if (StringUtils.isEmpty(getUrl())) {
            msg.add("请输入视频地址");
        }
        // The format check runs only when a value is present, so each date adds at most one
        // message.
        if (StringUtils.isEmpty(getBeginDate())) {
            msg.add("请输入录制开始时间");
        } else if (!isDate(getBeginDate())) {
            msg.add("录制开始时间格式有误，应为" + DATE_PATTERN);
        }
        if (StringUtils.isEmpty(getEndDate())) {
            msg.add("请输入录制结束时间");
        } else if (!isDate(getEndDate())) {
            msg.add("录制结束时间格式有误，应为" + DATE_PATTERN);
        }
        if (StringUtils.isEmpty(getVideoName())) {
            msg.add("请输入视频名称");
        }
        if (StringUtils.isEmpty(getVideoType())) {
            msg.add("请输入视频类型");
        }
        // Success carries "OK". Otherwise all remaining failures are returned together, in check
        // order.
        if (msg.size() == 0) {
            return builder.createSuccessResult("OK");
        } else {
            // Example: an empty url and an endDate of "abc" give two messages, "请输入视频地址" and then
            // the end-date format message.
            String[] returnMsg = new String[msg.size()];
            // toArray fills the pre-sized array in list order.
            returnMsg = msg.toArray(returnMsg);
            return builder.createFailResult(returnMsg);
        }
    }

    /**
     * Same (lenient) parse as the service, so whatever passes here also parses there.
     */
    private static boolean isDate(String value) {
        try {
            // A new SimpleDateFormat is made on every call because its instances are not
            // thread-safe. parse(String) accepts a match at the start and ignores trailing text,
            // and lenient mode rolls an out-of-range field such as month 13 into the next year
            // instead of failing.
            new SimpleDateFormat(DATE_PATTERN).parse(value);
            return true;
        } catch (ParseException e) {
            // Only a ParseException marks a bad date; a null value never reaches this method
            // because the empty check runs first.
            return false;
        }
    }

    @Override
    public String toString() {
        // Prints every field, with a null field shown as 'null' in quotes.
        return "VideoForm{" +
                "agentCode='" + agentCode + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", clientContNo='" + clientContNo + '\'' +
                ", contNo='" + contNo + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", timeLength='" + timeLength + '\'' +
                ", url='" + url + '\'' +
                ", oldUrl='" + oldUrl + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoType='" + videoType + '\'' +
                '}';
    }
}
