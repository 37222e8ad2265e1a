/*
 * Carries one action request: the servlet request and response, named string parameters, named
 * DataSets, file ids, a Command, text-field values and error, warning and info messages.
 * Parameters and datasets are loaded into maps keyed by name and read by the action through the
 * getters. toJson serializes them, also fixing each DataSet's page count and picking a single
 * execSuccMsg. Only the two-argument constructor creates the parameter and dataset maps and the
 * Command; after the no-argument one, toJson, setParameters, setDatasets, getDataset and
 * isExistsDataset reach a null map.
 */
package com.sollarex.web.action;

import com.sollarex.frame.i18n.LanguageManager;
import com.sollarex.web.common.tools.Code;
import com.sollarex.web.common.tools.JsonUtil;
import com.sollarex.web.exception.FrameException;
import com.sollarex.web.vo.Command;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.Parameter;
import com.sollarex.web.vo.Text;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IActionContext {

    /**
     * Servlet相关
     */
    private HttpServletRequest request;

    private HttpServletResponse response;

    /**
     * 参数
     */
    private Map<String, String> params;

    /**
     * 数据集对象,按照名字为key保存
     */
    private Map<String, DataSet> datasets;

    /**
     * 操作的文件
     */
    private List<String> fileIds;

    /**
     * 路由器
     */
    private Command command;
    /**
     * 文本输入域的名称和值
     */
    private List<Text> texts;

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

    public IActionContext() {

    }

    public String toJson() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("params", params);
        for(Entry<String, DataSet> dsMap : datasets.entrySet()){
            DataSet dataset = dsMap.getValue();
            // Page count is the ceiling of records over page size: 25 records at size 10 leave
            // remainder 5, giving 25/10+1 = 3 pages, while 20 records give exactly 2; a page size
            // of zero throws ArithmeticException.
            int pages = dataset.getRecordCount() % dataset.getPageSize();
            if(pages == 0) {
                dataset.setPageCount(dataset.getRecordCount()  / dataset.getPageSize());
            } else {
                dataset.setPageCount(dataset.getRecordCount()  / dataset.getPageSize() + 1);
            }
            // With keys equal to dataset names, as setDatasets stores them, this put only replaces
            // an existing entry's value, so the iteration is not disturbed.
            datasets.put(dataset.getName(), dataset);
        }
        jsonMap.put("datasets", datasets);
        // Messages that are null, empty or the text "null" in any case are left out; each kept one
        // is encoded with Code.encode.
        if(error != null && !error.equalsIgnoreCase("null") && !error.isEmpty()){
            jsonMap.put("error", Code.encode(error));
            // execSuccMsg is overwritten in the order error, warn, info, so info wins when set,
            // then warn, then error.
            jsonMap.put("execSuccMsg", Code.encode(error));
        }


        if(warn != null && !warn.equalsIgnoreCase("null") && !warn.isEmpty()){
            jsonMap.put("warn", Code.encode(warn));
            jsonMap.put("execSuccMsg", Code.encode(warn));
        }


        if(info != null && !info.equalsIgnoreCase("null") && !info.isEmpty()){
            jsonMap.put("info", Code.encode(info));
            jsonMap.put("execSuccMsg", Code.encode(info));
        }
        // With no message set, execSuccMsg falls back to the localized "execSucc" text.
        if(!jsonMap.containsKey("execSuccMsg")){
            jsonMap.put("execSuccMsg", Code.encode(LanguageManager.getMessage("execSucc",null)));
        }

        return JsonUtil.convertBeanToJson(jsonMap);
    }

    public IActionContext(HttpServletRequest request, HttpServletResponse response) {
        this.params = new HashMap<String, String>();
        this.datasets = new HashMap<String, DataSet>();
        this.command = new Command();
        this.request = request;
        this.response = response;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    /**
     * 获取参数的值
     * @param name
     * @return
     * @throws FrameException
     */
    public String getParameterValue(String name) throws FrameException {
        // Returns null both when no parameters exist and when the name is absent.
        if (params == null || params.size() == 0) {
            return null;
        }
        return params.get(name);
    }

    /**
     * 设置参数的值
     * @param name
     * @param value
     */
    public void setParameterValue(String name, String value) {
        // Creates the map lazily, so this works even after the no-argument constructor.
        if (params == null) {
            params = new HashMap<String, String>();

        }
        params.put(name, value);
    }

    /**
     * 获取所有参数
     * @return
     */
    public Map<String, String> getParameters() {
        // Returns the stored map itself, so changes made through it show up in toJson.
        return params;
    }

    /**
     * 设置参数
     * @param parameters
     */
    public void setParameters(List<Parameter> parameters) {
        // Adds to the existing parameters without clearing them; a repeated name keeps the last
        // value.
        for(Parameter parameter : parameters) {
            params.put(parameter.getName(), parameter.getValue());
        }

    }

    /**
     * 设置数据集
     * @param datasets
     */
    public void setDatasets(List<DataSet> datasets) {
        // Stores by DataSet name, so two sets with the same name leave only the later one.
        for(DataSet dataSet : datasets) {
            this.datasets.put(dataSet.getName(), dataSet);
        }

    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    /**
     * 获取指定的dataset
     * @param name
     * @return
     */
    public DataSet getDataset(String name) {
        return datasets.get(name);
    }

    /**
     * 获取所有数据集
     * @return
     */
    public Map<String, DataSet> getAllDataset() {
        return datasets;
    }

    /**
     * 写入InputText信息
     * @param texts
     */
    public void setTexts(List<Text> texts){
        this.texts = texts;
    }

    /**
     * 获取指定名称的InputText值
     * @param name
     * @return
     */
    public String getTextValue(String name) {
        // Returns the value of the first text whose name matches ignoring case, or null when none
        // match or no texts are set.
        if(texts != null) {
            for(Text text : texts) {
                if(text.getName().equalsIgnoreCase(name)) {
                    return text.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 获取Text信息
     * @param name
     * @return
     */
    public Text getText(String name) {
        // Same case-insensitive first-match lookup as getTextValue, returning the whole Text.
        if(texts != null) {
            for(Text text : texts) {
                if(text.getName().equalsIgnoreCase(name)) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * 获取所有Text
     * @return
     */
    public List<Text> getAllText() {
        return texts;
    }

    /**
     * 判断是否存在此数据集
     * @param name
     * @return
     */
    public boolean isExistsDataset(String name) {
        return datasets.containsKey(name);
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
}
