/*
 * Holds the policyholder's name, sex, birthday, age, risk level and id as strings, and checks them
 * in validate. validate runs every check rather than stopping at the first. Each failure adds a
 * message to a list. An empty list gives a success result carrying "OK"; otherwise a fail result
 * carries all the messages in check order. riskLevels is stored and printed but not validated.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class AppntForm implements Vo {
    //投保人姓名
    private String name;
    //投保人性别
    private String sex;
    //投保人生日
    private String birthday;
    //投保人年龄
    private String age;
    //风险等级
    private String riskLevels;
    //投保人id
    private String appId;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRiskLevels(String riskLevels) {
        this.riskLevels = riskLevels;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getRiskLevels() {
        return riskLevels;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public ServiceResult<String, String[]> validate() {
        // The builder's first type is the success payload and the second is the failure payload,
        // here the array of messages.
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);
        List<String> msg = new ArrayList<>();
        if (StringUtils.isEmpty(getName())) {
            msg.add("请输入投保人姓名");
        }
        if (StringUtils.isEmpty(getSex())) {
            msg.add("请输入投保人性别");
        }
        if (StringUtils.isEmpty(getAge())) {
            msg.add("请输入投保人年龄");
        } else {
            try {
                // The parsed value is discarded; the call only tests that age is a whole number in
                // int range, so "30" passes while "30.5", " 30" or "abc" throw and add the format
                // message.
                Integer.parseInt(getAge());
            } catch (Exception e) {
                msg.add("投保人年龄格式不正确");
            }
        }
        if (StringUtils.isEmpty(getBirthday())) {
            msg.add("请输入投保人生日");
        } else {
            try {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. It is lenient by default, so a value such as 2020-13-01 rolls
                // forward instead of failing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                format.parse(birthday);
            } catch (Exception e) {
                msg.add("投保人生日的格式不正确");
            }
        }
        if (StringUtils.isEmpty(getAge())) {
            msg.add("请输入投保人年龄");
        }
        if (StringUtils.isEmpty(getAppId())) {
            msg.add("请输入投保人id");
        }

        if (msg.size() == 0) {
            return builder.createSuccessResult("OK");
        } else {
            // toArray fills the presized array and returns it, keeping messages in the order the
            // checks added them.
            String[] returnMsg = new String[msg.size()];
            returnMsg = msg.toArray(returnMsg);
            return builder.createFailResult(returnMsg);
        }
    }

    @Override
    public String toString() {
        return "AppntForm{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", riskLevels='" + riskLevels + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
