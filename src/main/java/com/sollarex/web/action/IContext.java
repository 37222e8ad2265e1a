/*
 * Collects the outcome of handling a page action: servlet request and response, the action name,
 * error, warning and info messages, and raw lists of controls and datasets. Controls and datasets
 * are appended through the setters or addControl and looked up by name. toJson serializes them
 * together with the messages and a localized execSuccMsg. The lists are untyped, so any object can
 * be added; toJson removes entries that are not AbstractControl or DataSet from the stored lists
 * before writing them.
 */
package com.sollarex.web.action;

import com.sollarex.frame.i18n.LanguageManager;
import com.sollarex.web.common.tools.Code;
import com.sollarex.web.common.tools.JsonUtil;
import com.sollarex.web.vo.AbstractControl;
import com.sollarex.web.vo.DataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IContext {

    /**
     * Servlet相关
     */
    private HttpServletRequest request;

    private HttpServletResponse response;

    /**
     * 错误信息
     */
    private String error;

    /**
     * 提示
     */
    private String warn;

    /**
     * 信息
     */
    private String info;
    /**
     * 处理的action名称
     */
    private String action;
    /**
     * 控件
     */
    private List controls;

    /**
     * 数据集
     */
    private List datasets;

    public IContext() {

    }

    public String toJson() {
        Map<String, Object> jsonMap = new HashMap<>();
        // Messages that are null, empty or the text "null" in any case are omitted; the others are
        // encoded with Code.encode.
        if(error != null && !error.equalsIgnoreCase("null") && !error.isEmpty()){
            jsonMap.put("error", Code.encode(error));
        }
        if(warn != null && !warn.equalsIgnoreCase("null") && !warn.isEmpty()){
            jsonMap.put("warn", Code.encode(warn));
        }

        if(info != null && !info.equalsIgnoreCase("null") && !info.isEmpty()){
            jsonMap.put("info", Code.encode(info));
        }

        // Unlike the message keys, execSuccMsg is always the localized "execSucc" text, whatever
        // messages are set.
        jsonMap.put("execSuccMsg", Code.encode(LanguageManager.getMessage("execSucc",null)));
        if(controls != null) {
            // Offending entries are collected first and removed afterwards, since removing during
            // the for-each loop would throw ConcurrentModificationException; removeAll changes the
            // stored list itself, so the filtering persists after this call.
            List _controlDels = new ArrayList();
            for(Object control : controls) {
                if(!(control instanceof AbstractControl)) {
                    _controlDels.add(control);
                }
            }
            controls.removeAll(_controlDels);
            jsonMap.put("controls", controls);
        }
        // Datasets are filtered the same way; a list never set is left out of the JSON entirely.
        if(datasets != null) {
            List _datasetDels = new ArrayList();
            for(Object dataset : datasets) {
                if(!(dataset instanceof DataSet)) {
                    _datasetDels.add(dataset);
                }
            }
            datasets.removeAll(_datasetDels);
            jsonMap.put("datasets", datasets);
        }

        return JsonUtil.convertBeanToJson(jsonMap);
    }

    /**
     * Only request and response are set here; messages, action and both lists start as null.
     */
    public IContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List getControls() {
        return controls;
    }

    public void setControls(List controls) {
        // Appends to the current list instead of replacing it, creating the list on first use; a
        // null argument throws from addAll.
        if (this.controls == null) {
            this.controls = new ArrayList();
        }
        this.controls.addAll(controls);
    }

    public List getDatasets() {
        return datasets;
    }

    public void setDatasets(List datasets) {
        // Likewise appends, so repeated calls accumulate datasets and duplicates are kept.
        if (this.datasets == null) {
            this.datasets = new ArrayList();
        }
        this.datasets.addAll(datasets);
    }

    /**
     * 获取控件
     * @param name
     * @return
     */
    public AbstractControl getControl(String name) {
        // Matching ignores case and non-control entries are skipped. Without controls it returns null.
        if (controls == null) {
            return null;
        }
        for (Object control : controls) {
            if (control instanceof AbstractControl) {
                AbstractControl abstractControl = (AbstractControl) control;
                // With several controls of the same name, the earliest added is returned.
                if (abstractControl.getName().equalsIgnoreCase(name)) {
                    return abstractControl;
                }
            }
        }
        return null;
    }

    public void addControl(AbstractControl control) {
        // Creates the list on first use; the control goes to the end of the list.
        if (this.controls == null) {
            this.controls = new ArrayList();
        }
        this.controls.add(control);
    }

    /**
     * 获取dataset
     * @param name
     * @return
     */
    public DataSet getDataset(String name) {
        // Matching ignores case and non-DataSet entries are skipped. Without datasets it returns null.
        if (datasets == null) {
            return null;
        }
        for (Object obj : datasets) {
            if (obj instanceof DataSet) {
                DataSet dataSet = (DataSet) obj;
                // With several datasets of the same name, the earliest added is returned.
                if (dataSet.getName().equalsIgnoreCase(name)) {
                    return dataSet;
                }
            }
        }
        return null;
    }

}
