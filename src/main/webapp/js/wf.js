// Shared by the workflow pages: posts JSON and shows the answers.
function call(url, body, headers) {
  headers = Object.assign({'Content-Type': 'application/json'}, headers || {});
  return fetch(url, {method: 'POST', headers: headers, body: JSON.stringify(body)}).then(function (r) { return r.json(); });
}

function say(text) {
  document.getElementById('message').textContent = text;
}

// Lists the rows that the query answers in the table #list.
function load(url, headers) {
  call(url, {}, headers).then(function (d) {
    var table = document.getElementById('list'), rows = d.data || [], cols = [];
    rows.forEach(function (r) { Object.keys(r).forEach(function (c) { if (cols.indexOf(c) < 0) cols.push(c); }); });
    table.textContent = '';
    say(d.success ? rows.length + ' / ' + (d.total == null ? rows.length : d.total) : d.message);
    [cols].concat(rows.map(function (r) { return cols.map(function (c) { return r[c] == null ? '' : r[c]; }); })).forEach(function (cells) {
      var tr = table.insertRow();
      cells.forEach(function (c) { tr.insertCell().textContent = c; });
    });
  });
}

// Posts the form's filled inputs as {"master": {...}}.
function post(url) {
  var master = {};
  Array.prototype.forEach.call(document.querySelectorAll('form input'), function (i) { if (i.value) master[i.name] = i.value; });
  call(url, {master: master}).then(function (d) { say(d.success ? '已保存' : d.message); });
}
